/*
 * A save button with no text that shows the "save-button" region, sized from the screen.
 */
package com.albevio.stickers.screen.settings.panel.profile;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.manager.Assets;

public class ApproveProfileButton extends GameButton {
    public ApproveProfileButton() {
        super("");
        setDrawable(Assets.getInstance().getTextureRegion("settings", "save-button"));
        setSize(Gdx.graphics.getWidth() * 0.2614f, Gdx.graphics.getHeight() * 0.05f);
    }
}
