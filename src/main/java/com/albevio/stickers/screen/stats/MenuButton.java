/*
 * Image button showing the "menu" region from the stats atlas, sized from the screen dimensions
 * and configured with setLessPercent(5).
 */
package com.albevio.stickers.screen.stats;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.manager.Assets;

public class MenuButton extends GameButton {
    public MenuButton() {
        super("");
        setDrawable(Assets.getInstance().getTextureRegion("stats", "menu"));
        setSize(Gdx.graphics.getWidth() * 0.3114f, Gdx.graphics.getHeight() * 0.0625f);
        setLessPercent(5);
    }
}
