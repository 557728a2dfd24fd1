/*
 * A square settings button with the common "settings" image, 0.0833 of the screen width on each
 * side, that shrinks 10% while pressed instead of the default 2%.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.albevio.stickers.manager.Assets;

public class SettingsButton extends GameButton {

    public SettingsButton(){
        super("");
        TextureRegion background = Assets.getInstance().getTextureRegion("common", "settings");
        setDrawable(background);
        setSize(Gdx.graphics.getWidth() * 0.0833f,
                Gdx.graphics.getWidth() * 0.0833f);
        setLessPercent(10);
    }
}
