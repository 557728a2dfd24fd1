/*
 * A small button with the common "yes" image, 0.1125 by 0.09 of the screen width, for example 81
 * by about 65 on a 720-wide screen.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.manager.Assets;

public class YesButton extends GameButton {

    public YesButton(){
        super("");
        setDrawable(Assets.getInstance().getTextureRegion("common", "yes"));
        setSize(Gdx.graphics.getWidth() * 0.1125f,
                Gdx.graphics.getWidth() * 0.09f);
    }
}
