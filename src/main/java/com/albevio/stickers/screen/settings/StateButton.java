/*
 * Text button styled from two texture regions: the active one when checked or pressed, the
 * inactive one otherwise, in the skin's font coloured black.
 */
package com.albevio.stickers.screen.settings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.albevio.stickers.manager.Assets;

public class StateButton extends TextButton {

    public StateButton(TextureRegion active, TextureRegion inactive, String text) {
        super(text, Assets.getInstance().getSkin());
        // Copies the skin's style before editing it, so other buttons that share the skin style
        // keep their look.
        TextButtonStyle style = new TextButtonStyle(getStyle());
        style.checked = new TextureRegionDrawable(active);
        style.down = style.checked;
        style.up = new TextureRegionDrawable(inactive);
        style.font = Assets.getInstance().getFont();
        style.fontColor = Color.BLACK;
        setStyle(style);
    }
}
