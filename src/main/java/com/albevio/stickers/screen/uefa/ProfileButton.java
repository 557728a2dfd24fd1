/*
 * Builds the small square profile button from the "uefa" atlas, sized to 8.33% of screen width on
 * both axes, about 90 px on a 1080 px wide screen.
 */
package com.albevio.stickers.screen.uefa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.manager.Assets;

public class ProfileButton extends GameButton {
    public ProfileButton() {
        super("");
        TextureRegion image = Assets.getInstance().getTextureRegion("uefa", "my_profile");
        setDrawable(image);
        setSize(Gdx.graphics.getWidth()*0.0833f, Gdx.graphics.getWidth()*0.0833f);
        setLessPercent(10);
    }
}
