/*
 * Before each test, two sticker data entries are put straight into StickerStorage's private map so
 * the panel can look the names up. After each test the map is emptied. The test leaves a gap in
 * the first slot while a name sits in a later slot, then checks that staking that name again is
 * refused.
 */
package com.albevio.stickers.screen.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.albevio.stickers.manager.AtlasDouble;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.sticker.StickerData;
import com.badlogic.gdx.utils.Array;

/**
 * The stake's slots hold each sticker name once.
 */
public class StickersLiningPanelTest {

    @Rule
    public AtlasDouble atlases = new AtlasDouble();

    private Map<String, StickerData> data;

    @SuppressWarnings("unchecked")
    @Before
    public void setUp() throws Exception {
        Field field = StickerStorage.class.getDeclaredField("stickerData");
        field.setAccessible(true);
        // This is the storage's own map, not a copy, so entries put here are what the panel sees
        // through StickerStorage.
        data = (Map<String, StickerData>) field.get(StickerStorage.getInstance());
        for (String name : new String[]{"football-40", "other-49"}) {
            String file = "stickerName = " + name + "\nimageName = " + name + "\ncost = 50\n";
            data.put(name, new StickerData(new ByteArrayInputStream(file.getBytes(StandardCharsets.UTF_8))));
        }
    }

    @After
    public void tearDown() {
        // StickerStorage is a singleton, so the entries would carry into later tests without this.
        data.clear();
    }

    @Test
    public void aNameInALaterSlotIsNotStakedAgainIntoAGapBeforeIt() {
        StickersLiningPanel panel = new StickersLiningPanel();
        panel.addSticker("football-40");
        panel.addSticker("other-49");
        // Slot 0 is now empty while other-49 still fills slot 1.
        panel.removeSticker("football-40");

        // A null return means nothing was staked, and the names below show the panel still holds
        // one copy.
        assertNull(panel.addSticker("other-49"));
        assertEquals(new Array<>(new String[]{"other-49"}), panel.getStickerNames());
    }
}
