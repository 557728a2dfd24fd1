package com.albevio.stickers.manager;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/**
 * Localize picks a key's text by the current language; the key is also the English text.
 */
public class LocalizeTest {

    private final Localize localize = Localize.getInstance();

    /** The singleton is shared with other tests, which expect the default English. */
    @After
    public void resetLanguage() {
        localize.setLanguage(Localize.Language.en);
    }

    @Test
    public void russianGivesTheTranslation() {
        localize.setLanguage(Localize.Language.ru);
        assertEquals("Настройки", localize.localized("Settings"));
        // Keys match exactly, trailing space included.
        assertEquals("загрузка ... ", localize.localized("loading ... "));
    }

    @Test
    public void englishGivesTheKeyItself() {
        localize.setLanguage(Localize.Language.en);
        assertEquals("Settings", localize.localized("Settings"));
    }

    @Test
    public void keyWithNoEntryComesBackAsItIs() {
        localize.setLanguage(Localize.Language.ru);
        // A key with no Russian entry falls back to the key itself.
        assertEquals("No such text here", localize.localized("No such text here"));
    }

    @Test
    public void emptyKeyStaysEmpty() {
        localize.setLanguage(Localize.Language.ru);
        // The empty key gives the empty text in both languages.
        assertEquals("", localize.localized(""));
        localize.setLanguage(Localize.Language.en);
        assertEquals("", localize.localized(""));
    }
}
