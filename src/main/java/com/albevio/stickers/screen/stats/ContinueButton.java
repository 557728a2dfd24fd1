/*
 * Image button showing the "continue" region from the stats atlas, sized from the screen
 * dimensions and configured with setLessPercent(5).
 */
package com.albevio.stickers.screen.stats;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.manager.Assets;

public class ContinueButton extends GameButton {
    public ContinueButton() {
        super("");
        setDrawable(Assets.getInstance().getTextureRegion("stats", "continue"));
        setSize(Gdx.graphics.getWidth() * 0.4791f, Gdx.graphics.getHeight() * 0.0625f);
        setLessPercent(5);
    }
}
