/*
 * Builds one row of the friends setup: a numbered button at the left edge and a name text field
 * aligned to the right edge, both sized from the screen dimensions. The row's enabled state
 * combines both children: setEnabled pushes the same flag to each, and isEnabled is true only when
 * both report enabled. The owning screen attaches its own click handling to the button from
 * getNumberButton and reads the typed name through getHumanName.
 */
package com.albevio.stickers.screen.playwithhumans;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.albevio.stickers.common.AndroidDefaultTextInputListener;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.FontManager;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.screen.name.NameField;
import com.albevio.stickers.util.TextUtils;

public class HumanInfoPanel extends Group {

	private NumberButton numberButton;

	private NameField nameField;

	private int number;

	public HumanInfoPanel(int number) {
		setSize(Gdx.graphics.getWidth() * 0.9166f, Gdx.graphics.getHeight() * 0.0687f);
		this.number = number;
		initNameField();
		initNumberButton();
	}

	private void initNameField() {
		nameField = new NameField();
		nameField.addListener(new AndroidDefaultTextInputListener(nameField, Localize.getInstance().localized("Name")));
		nameField.setMessageText(Localize.getInstance().localized("Name"));

		// Builds a new style object from the field's current one, so the font and color changes
		// below do not modify the original style.
		TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle(nameField.getStyle());
		textFieldStyle.fontColor = Color.BLACK;
		textFieldStyle.font = FontManager.getInstance().getFont("Roboto-Black", Gdx.graphics.getHeight() / 40);
		nameField.setStyle(textFieldStyle);
		// The field keeps a reference to this same style object, so setting the disabled color
		// after setStyle still takes effect, and a disabled row keeps black text.
		textFieldStyle.disabledFontColor = textFieldStyle.fontColor;
		TextUtils.setMaximumInputText(nameField, NameField.MAX_TEXT_LENGTH);
		// Starting with empty text lets the localized message text show as a placeholder.
		nameField.setText("");
		nameField.setSize(Gdx.graphics.getWidth() * 0.7083f, Gdx.graphics.getHeight() * 0.0675f);
		// Right-aligns the field inside the panel: 0.9166W − 0.7083W leaves 0.2083W on the left,
		// which fits the number button's width of 0.1416W.
		nameField.setX(getWidth() - nameField.getWidth());
		addActor(nameField);
	}

	private void initNumberButton() {
		numberButton = new NumberButton(number);
		numberButton.setPosition(0, 0);
		addActor(numberButton);

		ShadowMaker.addShadowWithParentActor(numberButton, "humans-game", "number-button-shadow",
				Gdx.graphics.getWidth() * 0.1562f, Gdx.graphics.getHeight() * 0.0762f);
	}

	public void setEnabled(boolean enabled) {
		nameField.setEnabled(enabled);
		numberButton.setEnabled(enabled);
	}

	public NumberButton getNumberButton() {
		return numberButton;
	}

	public boolean isEnabled() {
		// A row counts as active only when both the button and the field are enabled.
		return numberButton.isEnabled() && nameField.isEnabled();
	}

	public String getHumanName() {
		return nameField.getText();
	}

}
