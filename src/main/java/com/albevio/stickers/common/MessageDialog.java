/*
 * A single-button message dialog. Its constructors store width and height, which the overridden
 * getWidth and getHeight return, then build the stretched background, a centered OK button with
 * its shadow, and the message text. The text is either justified and placed absolutely above the
 * middle, or put as a plain label into the dialog's content table. Pressing OK runs okayPressed,
 * which is empty here so subclasses can override it, and then removes the dialog. Fade duration is
 * zero, so the dialog shows and closes at once.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.FontManager;
import com.albevio.stickers.util.TextUtils;

import ua.com.lorletia.ui.JustifiedLabel;

public class MessageDialog extends Dialog {

    private float width;
    private float height;
    private Actor okButton;

    public MessageDialog(String message) {
        // The height uses integer division of the screen height, so 1281 gives 640.
        this(message, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 2, true);
        debug();
    }

    public MessageDialog(String message, float width, float height){
        this(message, width, height, true);
    }

    /**
     * Uses the full screen width and half the screen height like the first constructor, but lets
     * the caller choose plain or justified text.
     */
    public MessageDialog(String message, boolean needAlign) {
        super("", Assets.getInstance().getSkin());
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight() / 2;
        fadeDuration = 0;

        setupBackground();
        addOkButton();
        addText(message, needAlign);
    }

    public MessageDialog(String message, float width, float height, boolean needAlign) {
        super("", Assets.getInstance().getSkin());
        // These fields must be set before the helpers run, because every helper positions through
        // getWidth and getHeight, which return these fields.
        this.width = width;
        this.height = height;
        fadeDuration = 0;

        setupBackground();
        addOkButton();
        addText(message, needAlign);
    }

    @Override
    public float getWidth(){
        return width;
    }

    @Override
    public float getHeight(){
        return height;
    }

    private void setupBackground(){
        TextureRegion background = Assets.getInstance().getTextureRegion("common", "message-background");
        Drawable backDrawable = new TextureRegionDrawable(background){

            @Override
            public float getMinWidth(){
                return width;
            }

            @Override
            public float getMinHeight(){
                return height;
            }
        };

        setBackground(backDrawable);
    }

    private void addText(String text, boolean needAlign){
        // Plain labels go through the dialog's content table; aligned text is placed absolutely by
        // addJustifiedText.
        if (!needAlign) {
            Label textLabel = new Label("", Assets.getInstance().getSkin());
            // The font size is the screen height over 40 with integer division, for example 32 for
            // a 1280-high screen.
            TextUtils.setFont(textLabel, "Roboto-Regular", Gdx.graphics.getHeight() / 40);
            TextUtils.setTextColor(textLabel, Color.BLACK);
            textLabel.setWidth(width);

            textLabel.setText(text);
            text(textLabel);
        } else {
            addJustifiedText(text, needAlign);
        }
    }

    private void addOkButton(){
        okButton = new MessageOkayButton();
        okButton.addListener(new OkeyClickListener());
        // Centered horizontally and raised one button height above the dialog's bottom.
        okButton.setPosition((getWidth() - okButton.getWidth()) / 2, okButton.getHeight());
        this.addActor(okButton);
        // This must follow addActor, because the shadow joins the button's parent, which is the
        // dialog. The shadow is half the button's size and centered on it.
        ShadowMaker.addShadowWithParentActor(okButton, "common", "message-ok-button-shadow",
                okButton.getWidth() / 2, okButton.getHeight() / 2);
    }

    private void addJustifiedText(String text, boolean needAlign) {
        JustifiedLabel label = new JustifiedLabel(text, FontManager.getInstance().getFont("Roboto-Regular", Gdx.graphics.getHeight() / 40));
        label.setNeedAlignOneLine(true);
        label.setTextColor(Color.BLACK);
        label.setWidth(getWidth() * 0.8f);

        // For example, a dialog height of 640, a label height of 100 and a screen height of 1280
        // put the label at 320 + 50 + 64 = 434.
        float y = getHeight() / 2 + label.getPrefHeight() / 2 + Gdx.graphics.getHeight() * 0.05f;

        label.setPosition((getWidth() - label.getWidth()) / 2, y);
        addActor(label);
    }

    public void okayPressed(){}

    /**
     * The button's shadow draws only while the button is visible, so hiding the button hides the
     * shadow too.
     */
    public void setOkayButtonVisibility(boolean visibility){
        okButton.setVisible(visibility);
    }


    class OkeyClickListener extends ClickListener{
        @Override
        public void clicked(InputEvent event, float x, float y) {
            okayPressed();
            // remove() is the dialog's own method and takes the dialog off its parent after the
            // hook runs.
            remove();
        }
    }
}
