package com.albevio.stickers.util;

import com.badlogic.gdx.graphics.Color;

/**
 * Colour helpers.
 */
public class GraphicUtils {

    /** A new opaque colour from 0-255 components. */
    public static Color createColor(int r, int g, int b) {
        // Example: (255, 128, 0) gives about (1, 0.502, 0).
        return new Color(r / 255f, g / 255f, b / 255f, 1f);
    }
}
