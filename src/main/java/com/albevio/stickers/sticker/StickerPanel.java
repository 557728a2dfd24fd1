package com.albevio.stickers.sticker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;

/**
 * Row of stickers, each with its price under it, sized to scroll sideways inside a ScrollPane
 * (see StickerUtils). The stickers are the panel's Sticker children in the order they were
 * added, so a sticker taken by another parent or reset by the pool leaves the row by itself.
 */
public class StickerPanel extends WidgetGroup {

    private float scaleFactor;
    private boolean pricesX3;
    /**
     * One label per sticker slot; labels beyond the sticker count are hidden.
     */
    private Array<StickerPrice> prices = new Array<StickerPrice>();

    public StickerPanel() {
        this(1);
    }

    /**
     * Stickers, gaps and the panel height are all multiplied by scaleFactor.
     */
    public StickerPanel(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        // Sized with no stickers yet: just one gap wide, 14.4 at scale 1 on a 480-wide screen.
        setSize(getPrefWidth(), getPrefHeight());
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Appends the stickers in order; the array itself is not kept.
     */
    public void addStickers(Array<Sticker> stickers) {
        for (Sticker sticker : stickers) {
            addActor(sticker);
        }
        // One layout after the whole array, not one per sticker.
        invalidateStickers();
    }

    /**
     * Appends one sticker, taking it from the panel it is in now.
     */
    public void addSticker(Sticker sticker) {
        addActor(sticker);
        invalidateStickers();
    }

    /**
     * Removes the first sticker with that name; it is not returned to the pool.
     */
    public void removeSticker(String stickerName) {
        for (Sticker sticker : getAllStickers()) {
            if (stickerName.equals(sticker.getStickerName())) {
                sticker.remove();
                break;
            }
        }
        invalidateStickers();
    }

    public boolean stickerExists(String stickerName) {
        // Names compare with equals, not identity.
        return getStickerNames().contains(stickerName, false);
    }

    public int getStickerCount() {
        return getAllStickers().size;
    }

    /**
     * A new array, in display order; changing it leaves the panel as it is.
     */
    public Array<Sticker> getAllStickers() {
        Array<Sticker> toReturn = new Array<Sticker>();
        for (Actor child : getChildren()) {
            if (child instanceof Sticker) {
                toReturn.add((Sticker) child);
            }
        }
        return toReturn;
    }

    public Array<String> getStickerNames() {
        Array<String> toReturn = new Array<String>();
        for (Sticker sticker : getAllStickers()) {
            toReturn.add(sticker.getStickerName());
        }
        return toReturn;
    }

    public void clearAllStickers() {
        for (Sticker sticker : getAllStickers()) {
            sticker.remove();
        }
        invalidateStickers();
    }

    /**
     * Lays the stickers and prices out again at once and tells the parents the size changed.
     */
    public void invalidateStickers() {
        // layout runs now instead of at the next validation, so positions read right after a
        // change are already current.
        layout();
        invalidateHierarchy();
    }

    /**
     * Prices show three times the cost when set, the plain cost otherwise; applies to the stickers
     * already shown too.
     */
    public void needMultiplePricesX3(boolean x3) {
        pricesX3 = x3;
        invalidateStickers();
    }

    @Override
    public void layout() {
        Array<Sticker> stickers = getAllStickers();
        // At scale 1 on 480x800 the gap is 14.4 and a sticker 64.5 wide, so sticker i starts at
        // 14.4 + i * 78.9.
        float x = getGap();
        for (int i = 0; i < stickers.size; i++) {
            Sticker sticker = stickers.get(i);
            // A sticker still growing or shrinking from a press keeps its size, so the press
            // animation ends at the size it started from.
            if (sticker.getActions().size == 0) {
                sticker.setSize(getStickerWidth(), getStickerHeight());
            }
            sticker.setPosition(x, Gdx.graphics.getHeight() * 0.04f * scaleFactor);
            StickerPrice price = getPrice(i);
            price.setPrice(pricesX3 ? sticker.cost() * 3 : sticker.cost());
            price.setBounds(x, Gdx.graphics.getHeight() * 0.004f * scaleFactor,
                    getStickerWidth(), Gdx.graphics.getHeight() * 0.03f * scaleFactor);
            price.setVisible(true);
            x += getStickerWidth() + getGap();
        }
        // Spare labels are hidden, not removed, and are reused when stickers come back.
        for (int i = stickers.size; i < prices.size; i++) {
            prices.get(i).setVisible(false);
        }
    }

    private StickerPrice getPrice(int index) {
        // Labels are made on demand and never freed. They are children of the panel but not
        // Stickers, so getAllStickers skips them.
        while (prices.size <= index) {
            StickerPrice price = new StickerPrice();
            price.setTouchable(Touchable.disabled);
            prices.add(price);
            addActor(price);
        }
        return prices.get(index);
    }

    private float getStickerWidth() {
        return Gdx.graphics.getWidth() * 0.1343f * scaleFactor;
    }

    private float getStickerHeight() {
        return Gdx.graphics.getHeight() * 0.1881f * scaleFactor;
    }

    private float getGap() {
        return Gdx.graphics.getWidth() * 0.03f * scaleFactor;
    }

    /**
     * Width of the row, so the scroll pane scrolls over all stickers.
     */
    @Override
    public float getPrefWidth() {
        // Example: 3 stickers at scale 1 on 480 wide give 14.4 + 3 * 78.9 = 251.
        return getGap() + getStickerCount() * (getStickerWidth() + getGap());
    }

    /**
     * The scroll pane's height: a sticker with room for its price under it.
     */
    @Override
    public float getPrefHeight() {
        // The sticker starts at 0.04 and is 0.1881 tall, reaching 0.2281. The price strip lies
        // below, and 0.0187 is left above. On 800 high the panel is 197.4.
        return Gdx.graphics.getHeight() * 0.2468f * scaleFactor;
    }
}
