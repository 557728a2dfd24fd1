/*
 * A two-state tab button for the profile settings, using the active and inactive profile button
 * regions with an empty label.
 */
package com.albevio.stickers.screen.settings.panel.profile;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.screen.settings.StateButton;

public class ProfileSettingsButton extends StateButton {

    public ProfileSettingsButton() {
        super(
            Assets.getInstance().getTextureRegion("settings", "active-profile-button"),
            Assets.getInstance().getTextureRegion("settings", "inactive-profile-button"),
            Localize.getInstance().localized("")
        );
        // Sized to 37.5% of the screen width and 5% of its height.
        setSize(Gdx.graphics.getWidth() * 0.3750f, Gdx.graphics.getHeight() * 0.05f);
    }
}
