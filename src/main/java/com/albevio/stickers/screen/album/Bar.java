/*
 * Draws a background region stretched over the group, then its children, and holds a StickerPanel
 * placed in a scroll inside it. Callers read and clear the panel's stickers through this group,
 * and can get two cost sums over them. The bar state is only stored and returned here.
 */
package com.albevio.stickers.screen.album;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.box.Boxes;
import com.albevio.stickers.sticker.Sticker;
import com.albevio.stickers.sticker.StickerPanel;
import com.albevio.stickers.sticker.StickerState;
import com.albevio.stickers.util.StickerUtils;

public class Bar extends Group {

    private BarState barState = BarState.free;
    private StickerPanel stickers;

    private TextureRegion barRegion = Assets.getInstance().getTextureRegion("album", "bar");

    public Bar() {
        // Width is 91.66% of the screen and height 0.3312 × 0.9 of it, so on 1080×1920 the bar is
        // about 990 × 572.
        setSize(Gdx.graphics.getWidth() * 0.9166f,
                Gdx.graphics.getHeight() * 0.3312f * 0.9f);
        initStickers();
    }

    private void initStickers() {
        stickers = new StickerPanel(0.9f);
        addActor(stickers);
        // The scroll arguments come from the bar's own size, so setSize must run before this call.
        StickerUtils.wrapStickerPanelIntoScroll(stickers,
                getHeight() - stickers.getHeight() + Gdx.graphics.getHeight() * 0.01f,
                getWidth() * 0.01f,
                getWidth() * 0.98f);
    }

    public void setBarState(BarState state) {
        barState = state;
    }

    public BarState getBarState() {
        return barState;
    }

    public StickerPanel getStickerPanel() {
        return stickers;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Resets the batch tint so the background is drawn untinted; parentAlpha is passed only to
        // the children.
        batch.setColor(Color.WHITE);
        batch.draw(barRegion, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    public void removeSticker(String stickerName) {
        stickers.removeSticker(stickerName);
    }

    public int getStickerCount() {
        return stickers.getStickerCount();
    }

    public int getTotalCost() {
        int toReturn = 0;
        for (Sticker sticker : stickers.getAllStickers()) {
            toReturn += sticker.cost();
        }
        return toReturn;
    }

    /**
     * Sums only stickers in the on_bar_from_shop state and applies the sell multiplier once to
     * that sum, so costs 10 and 15 with multiplier 2 give 50. An empty bar gives 0.
     */
    public int getTotalCostFromShop() {
        int toReturn = 0;
        for (Sticker sticker : stickers.getAllStickers()) {
            if (sticker.getStickerState() == StickerState.on_bar_from_shop) {
                toReturn += sticker.cost();
            }
        }
        return Boxes.getSellMultiplier(Boxes.getBoxNumber()) * toReturn;
    }

    public Array<Sticker> getAllStickers() {
        return stickers.getAllStickers();
    }

    public void clearStickers() {
        stickers.clearAllStickers();
    }
}
