/*
 * A text field for the player's name that starts with the text "Name" and shows the localized
 * "Your name" hint when it is empty.
 */
package com.albevio.stickers.screen.settings.panel.profile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.FontManager;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class MyNameField extends TextField{
    public MyNameField() {
        super("Name", Assets.getInstance().getSkin());
        setMessageText(Localize.getInstance().localized("Your name"));
        setSize(Gdx.graphics.getWidth() * 0.8354f, Gdx.graphics.getHeight() * 0.075f);
        TextUtils.setTextureRegionAsBackground(this, Assets.getInstance().getTextureRegion("settings", "name-edit-text"), 1);
        // Changes a copy of the skin's style so that other text fields using the skin keep their
        // font and colour.
        TextFieldStyle style = new TextFieldStyle(getStyle());
        style.font = FontManager.getInstance().getFont("Roboto-Regular", Gdx.graphics.getHeight() / 35);
        style.fontColor = GraphicUtils.createColor(85,85,85);
        setStyle(style);
    }
}
