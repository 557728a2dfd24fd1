/*
 * Generates FreeType bitmap fonts from "data/fonts/<name>.ttf" on demand and caches one generator
 * per font name and one font per name and size. dispose frees everything and clears the singleton
 * so the next getInstance builds a fresh manager. reload frees the cached fonts and regenerates
 * each at the same sizes.
 */
package com.albevio.stickers.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FontManager implements Disposable {
    private static FontManager instance = new FontManager();
    /**
     * Font name mapped to size mapped to generated font.
     */
    private Map<String, Map<Integer, BitmapFont>> fonts;
    private Map<String, FreeTypeFontGenerator> fGenerators;

    private FontManager() {
        fonts = new HashMap<>();
        fGenerators = new HashMap<>();
    }

    public static FontManager getInstance() {
        // Recreates the manager after dispose has set instance to null.
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * Glyphs generated for every font: Cyrillic and Latin letters, digits and punctuation; other
     * characters have no glyph.
     */
    private static final String CHARS = "АаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯяabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;:,{}\"´`\'<>’";

    public BitmapFont getFont(String fontName, int size) {
        // The generator is created once per name and reused for every size of that font.
        if (fGenerators.get(fontName) == null) {
            FreeTypeFontGenerator fGen = new FreeTypeFontGenerator(Gdx.files.internal("data/fonts/" + fontName + ".ttf"));
            fGenerators.put(fontName, fGen);
        }
        if (fonts.get(fontName) == null) {
            fonts.put(fontName, new HashMap<Integer, BitmapFont>());
        }
        if (fonts.get(fontName).get(size) == null) {
            // Generated at most once per name and size; later calls return the cached object.
            BitmapFont font = fGenerators.get(fontName).generateFont(size, CHARS, false);
            fonts.get(fontName).put(size, font);
        }
        return fonts.get(fontName).get(size);
    }

    @Override
    public void dispose() {
        disposeFonts();
        disposeFontGenerators();
        // Lets the next getInstance build a new, empty manager.
        instance = null;
    }

    /**
     * The maps keep their entries, so reload can make the same names and sizes again.
     */
    private void disposeFonts() {
        for (Map<Integer, BitmapFont> fontMap : fonts.values()) {
            for (BitmapFont font : fontMap.values()) {
                font.dispose();
            }
        }
    }

    private void disposeFontGenerators() {
        for (FreeTypeFontGenerator fGen : fGenerators.values()) {
            fGen.dispose();
        }
        // Generators are dropped but the fonts map keeps its keys.
        fGenerators.clear();
    }

    /**
     * Disposes cached fonts and regenerates them
     */
    public void reload() {
        disposeFonts();
        for (String fontName : fonts.keySet()) {
            Map<Integer, BitmapFont> tmpFonts = fonts.get(fontName);
            FreeTypeFontGenerator fGen = fGenerators.get(fontName);
            // Replacing the value of an existing key is not a structural change, so this put does
            // not break the keySet iteration; earlier font objects are disposed, so callers
            // holding them must fetch again with getFont.
            for (Integer size : tmpFonts.keySet()) {
                int fontSize = size.intValue();
                tmpFonts.put(fontSize, fGen.generateFont(fontSize, CHARS, false));
            }
        }
    }
}
