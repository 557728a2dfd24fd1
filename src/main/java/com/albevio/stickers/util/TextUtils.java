package com.albevio.stickers.util;

import com.albevio.stickers.manager.FontManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Label and text field helpers; each one works on a copy of the style, so the shared skin
 * styles stay as they are.
 */
public class TextUtils {

    public static void setFont(Label label, String fontName, int size) {
        LabelStyle style = new LabelStyle(label.getStyle());
        style.font = FontManager.getInstance().getFont(fontName, size);
        label.setStyle(style);
        // pack resizes the label to its text in the new font.
        label.pack();
    }

    public static void setTextColor(Label label, Color color) {
        LabelStyle style = new LabelStyle(label.getStyle());
        style.fontColor = color;
        label.setStyle(style);
    }

    public static void setMaximumInputText(TextField field, int maxLength) {
        field.setMaxLength(maxLength);
    }

    /** Uses the region as the field's background, with the given inset on the left and right. */
    public static void setTextureRegionAsBackground(TextField field, TextureRegion region, int inset) {
        TextFieldStyle style = new TextFieldStyle(field.getStyle());
        TextureRegionDrawable background = new TextureRegionDrawable(region);
        // The left and right widths become the text's padding inside the field.
        background.setLeftWidth(inset);
        background.setRightWidth(inset);
        style.background = background;
        field.setStyle(style);
    }

    /** Breaks the text between words so that no line is wider than the width in the font. */
    public static String transformText(String text, BitmapFont font, float width) {
        StringBuilder result = new StringBuilder();
        String line = "";
        // Splits on single spaces, so two spaces in a row give an empty word.
        for (String word : text.split(" ")) {
            // The first word of a line is always taken. A word wider than width alone gets a line
            // to itself, and no line is ever empty.
            if (line.length() > 0 && font.getBounds(line + " " + word).width > width) {
                result.append(line).append('\n');
                line = word;
            } else {
                line = line.length() > 0 ? line + " " + word : word;
            }
        }
        // Example: for "aa bb cc" with room for two words, the result is "aa bb\ncc". The last
        // line gets no trailing newline.
        return result.append(line).toString();
    }
}
