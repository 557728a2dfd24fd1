/*
 * Stubs BitmapFont so every text is 10 units wide per character. It then checks that
 * TextUtils.transformText breaks lines between words once a line would pass the width, and that a
 * word wider than the width stays whole on its own line.
 */
package com.albevio.stickers.util;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;

public class TextUtilsTest {

    @Test
    public void transformTextBreaksBetweenWordsAtTheWidth() {
        // Every character is 10 wide in this font.
        BitmapFont font = mock(BitmapFont.class);
        when(font.getBounds(any(CharSequence.class))).thenAnswer(invocation -> {
            TextBounds bounds = new TextBounds();
            bounds.width = 10 * invocation.getArgument(0, CharSequence.class).length();
            return bounds;
        });

        // At width 90, "How to" is 60 and adding "start" would make 120, so the line breaks there.
        // "start the" measures exactly 90 and still fits.
        assertEquals("How to\nstart the\ngame?", TextUtils.transformText("How to start the game?", font, 90));
        // "unbreakable" measures 110, which is over 50, but it is kept whole and only the
        // following word moves to the next line.
        assertEquals("unbreakable\nword", TextUtils.transformText("unbreakable word", font, 50));
    }
}
