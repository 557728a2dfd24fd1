/*
 * A fixed-size Table slot with an empty-sticker background that holds at most one sticker.
 */
package com.albevio.stickers.screen.bid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.sticker.Sticker;

public class StickerLining extends Table {

    private Sticker sticker;

    public StickerLining() {
        TextureRegion liningRegion = Assets.getInstance().getTextureRegion("bid", "empty-sticker");
        Drawable background = new TextureRegionDrawable(liningRegion);
        // Setting the background's minimum size keeps the table's preferred size at the slot size
        // even when the slot is empty.
        background.setMinWidth(Gdx.graphics.getWidth() * 0.1468f);
        background.setMinHeight(Gdx.graphics.getHeight() * 0.195f);
        setBackground(background);
        setSize(Gdx.graphics.getWidth() * 0.1468f, Gdx.graphics.getHeight() * 0.195f);
    }

    public void setSticker(Sticker sticker) {
        // reset removes the previous sticker and its cell first, and passing null leaves the slot
        // empty.
        reset();
        this.sticker = sticker;
        if (sticker != null) {
            add(sticker);
        }
    }

    public Sticker getSticker() {
        return sticker;
    }
}
