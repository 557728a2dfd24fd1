/*
 * Game tab button: a StateButton with the active and inactive game-settings textures, sized to
 * 37.5% of the screen width and 5% of its height. The settings screen places it beside the profile
 * tab.
 */
package com.albevio.stickers.screen.settings.panel.game;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.screen.settings.StateButton;

public class GameSettingsButton extends StateButton {

    public GameSettingsButton() {
        super(Assets.getInstance().getTextureRegion("settings", "active-game-settings-button"),
                Assets.getInstance().getTextureRegion("settings", "inactive-game-settings-button"),
                Localize.getInstance().localized(""));
        setSize(Gdx.graphics.getWidth() * 0.375f, Gdx.graphics.getHeight() * 0.05f);
    }
}
