/*
 * Shows a row of four sticker slots used as the bid. Adding fills the first empty slot from the
 * left, and removing empties the first slot with that name and leaves a gap. Names, count and
 * stickers are read by scanning the slots in order and skipping empty ones.
 */
package com.albevio.stickers.screen.bid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.sticker.Sticker;

public class StickersLiningPanel extends Table {

    public static final int MAX_COUNT = 4;
    private StickerLining[] stickerLinings;

    public StickersLiningPanel() {
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.195f);
        stickerLinings = new StickerLining[MAX_COUNT];
        for (int i = 0; i < MAX_COUNT; i++) {
            stickerLinings[i] = new StickerLining();
            // expandX shares the row's spare width among the four fixed-size cells.
            add(stickerLinings[i]).expandX().
                    width(Gdx.graphics.getWidth() * 0.1468f).
                    height(Gdx.graphics.getHeight() * 0.195f);
        }
    }

    /**
     * Returns the placed sticker, or null when the name is already staked or no slot is empty.
     */
    public Sticker addSticker(String stickerName) {
        Sticker toAdd = null;
        // A name already in any slot is refused, so the same name is never staked twice, even
        // when a gap left by removeSticker comes before it.
        if (getStickerNames().contains(stickerName, false)) {
            return null;
        }
        // With slots [a, empty, c, empty], adding b fills the second slot, so staked order follows
        // slot order, not click order.
        for (StickerLining lining : stickerLinings) {
            if (lining.getSticker() == null) {
                toAdd = StickerStorage.getInstance().getSticker(stickerName);
                lining.setSticker(toAdd);
                break;
            }
        }
        return toAdd;
    }

    public Array<String> getStickerNames() {
        Array<String> toReturn = new Array<String>();
        for (StickerLining lining : stickerLinings) {
            if (lining.getSticker() != null) {
                toReturn.add(lining.getSticker().getStickerName());
            }
        }
        return toReturn;
    }

    public void removeSticker(String stickerName) {
        for (StickerLining lining : stickerLinings) {
            // A name that is not present leaves every slot unchanged.
            if (lining.getSticker() != null && lining.getSticker().getStickerName().equals(stickerName)) {
                lining.setSticker(null);
                break;
            }
        }
    }

    public void clearAllStickers() {
        for (StickerLining lining : stickerLinings) {
            lining.setSticker(null);
        }
    }

    /**
     * Counts only filled slots, so a gap left by removeSticker is not counted.
     */
    public int getStickerCount() {
        int toReturn = 0;
        for (StickerLining lining : stickerLinings) {
            if (lining.getSticker() != null) {
                toReturn++;
            }
        }
        return toReturn;
    }

    public Array<Sticker> getAllStickers() {
        Array<Sticker> toReturn = new Array<Sticker>();
        for (StickerLining lining : stickerLinings) {
            if (lining.getSticker() != null) {
                toReturn.add(lining.getSticker());
            }
        }
        return toReturn;
    }
}
