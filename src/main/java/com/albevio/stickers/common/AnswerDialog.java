/*
 * A yes/no confirmation dialog with a fixed size. The constructor stores width and height, which
 * the overridden getWidth and getHeight return, then builds the stretched background, the centered
 * justified message and the two buttons from those sizes. Either button first runs its hook
 * (okayPressed or noPressed, empty here so subclasses can override them) and then removes the
 * dialog from its parent. Fade duration is zero, so the dialog appears and disappears at once.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.FontManager;

import ua.com.lorletia.ui.JustifiedLabel;

public class AnswerDialog extends Dialog {

    private float width;
    private float height;

    public AnswerDialog(String message, float width, float height){
        super("", Assets.getInstance().getSkin());
        // These fields must be set before the helpers below run, because every helper positions
        // through getWidth and getHeight, which return these fields.
        this.width = width;
        this.height = height;
        fadeDuration = 0;

        setupBackground();
        addJustifiedText(message, true);
        addYesNoButtons();
    }

    public AnswerDialog(String message) {
        // Defaults to the full screen width and half the screen height.
        this(message, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.5f);
    }

    @Override
    public float getWidth(){
        return width;
    }

    @Override
    public float getHeight(){
        return height;
    }

    private void setupBackground() {
        TextureRegion background = Assets.getInstance().getTextureRegion("common", "message-background");
        // Overriding the minimum sizes makes the background report the dialog's own size instead
        // of the texture's.
        Drawable backDrawable = new TextureRegionDrawable(background) {

            @Override
            public float getMinWidth() {
                return width;
            }

            @Override
            public float getMinHeight() {
                return height;
            }
        };

        setBackground(backDrawable);
    }

    private void addJustifiedText(String text, boolean needAlign) {
        JustifiedLabel label = new JustifiedLabel(text, FontManager.getInstance().getFont("Roboto-Regular", Gdx.graphics.getHeight() / 40));
        label.setNeedAlignOneLine(true);
        label.setTextColor(Color.BLACK);
        label.setWidth(getWidth() * 0.8f);

        // Puts the label above the middle. For example, a dialog height of 640, a preferred label
        // height of 100 and a screen height of 1280 give 320 + 50 + 64 = 434.
        float y = getHeight() / 2 + label.getPrefHeight() / 2 + Gdx.graphics.getHeight() * 0.05f;

        label.setPosition((getWidth() - label.getWidth()) / 2, y);
        addActor(label);
    }

    private void addYesNoButtons() {
        GameButton okButton = new YesButton();
        // Yes sits on the right, a fifth of the width in from the edge: with width 720 and an
        // 81-wide button, x = 720 - 81 - 144 = 495. Both buttons sit one button height plus a
        // twentieth of the dialog height above the bottom.
        okButton.setPosition(getWidth() - okButton.getWidth() - getWidth() / 5,
                okButton.getHeight() + getHeight() / 20);
        okButton.addListener(new OkeyClickListener());
        this.addActor(okButton);

        GameButton noButton = new NoButton();
        noButton.setPosition(getWidth() / 5,
                noButton.getHeight() + getHeight() / 20);
        noButton.addListener(new NoClickListener());
        this.addActor(noButton);
    }

    public void okayPressed() {
    }

    public void noPressed() {
    }

    class NoClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            noPressed();
            remove();
        }
    }


    class OkeyClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            okayPressed();
            remove();
        }
    }
}
