/*
 * Labelled checkbox: a StateButton with checkbox textures on the left and a text label to its
 * right, grouped together. The group is as tall as the box and as wide as the box, the padding and
 * the label's preferred width together. isChecked and setChecked pass straight through to the
 * button, so callers never touch it directly.
 */
package com.albevio.stickers.screen.settings.panel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.screen.settings.StateButton;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class GameCheckbox extends Group {

    private String text;
    private Label label;
    private StateButton checkbox;

    public GameCheckbox(String text) {
        this.text = text;

        initCheckbox();

        initLabel();

        addWidgets();
    }

    private void initCheckbox() {
        TextureRegion active = Assets.getInstance().getTextureRegion("settings", "checkbox-checked");
        TextureRegion inactive = Assets.getInstance().getTextureRegion("settings", "checkbox");
        // Empty text so the button shows only its two textures.
        checkbox = new StateButton(active, inactive, "");
        // Both sides come from the screen width, so the box stays square.
        checkbox.setSize(Gdx.graphics.getWidth() * 0.0833f, Gdx.graphics.getWidth() * 0.0833f);
    }

    private void initLabel() {
        label = new Label(text, Assets.getInstance().getSkin());
        // Integer division of the height: on an 800-pixel-tall screen the font size is 800 / 40 =
        // 20.
        TextUtils.setFont(label, "Roboto-Regular", Gdx.graphics.getHeight() / 40);
        TextUtils.setTextColor(label, GraphicUtils.createColor(85, 85, 85));
    }

    private void addWidgets() {
        float pad = Gdx.graphics.getWidth() * 0.0625f;

        // On a 480-pixel-wide screen with a 100-pixel label the group is 40 + 100 + 30 = 170 wide
        // and 40 tall. This must run after initLabel, because it reads the label's preferred
        // width.
        setSize(Gdx.graphics.getWidth() * 0.0833f + label.getPrefWidth() + pad, Gdx.graphics.getWidth() * 0.0833f);

        checkbox.setPosition(0, 0);
        addActor(checkbox);

        ShadowMaker.addShadowWithParentActor(checkbox, "settings", "checkbox-shadow",
                Gdx.graphics.getWidth() * 0.0927f, Gdx.graphics.getWidth() * 0.0927f);

        // Puts the label one padding width to the right of the box, centred vertically on it.
        label.setPosition(checkbox.getX() + checkbox.getWidth() + pad,
                checkbox.getY() + (checkbox.getHeight() - label.getPrefHeight()) / 2);
        addActor(label);
    }

    public boolean isChecked() {
        return checkbox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkbox.setChecked(checked);
    }
}
