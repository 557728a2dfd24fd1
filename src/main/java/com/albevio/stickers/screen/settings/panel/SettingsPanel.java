/*
 * Base for the settings tab panels: a table with the shared panel texture as its background, sized
 * to about 92% of the screen width and 82% of the height. Subclasses implement refresh(), which
 * the settings screen calls on both panels every time it is shown.
 */
package com.albevio.stickers.screen.settings.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.albevio.stickers.manager.Assets;

public abstract class SettingsPanel extends Table {

    public SettingsPanel() {
        TextureRegion background = Assets.getInstance().getTextureRegion("settings", "panel");
        Drawable backgroundDrawable = new TextureRegionDrawable(background);
        setBackground(backgroundDrawable);

        setSize(Gdx.graphics.getWidth() * 0.9166f, Gdx.graphics.getHeight() * 0.8150f);
    }

    public abstract void refresh();
}
