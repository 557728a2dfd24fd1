/*
 * Draws a row of overlapping sticker thumbnails, each inside a border. setStickers resolves up to
 * ten sticker names to texture regions through StickerStorage, and draw lays those regions out
 * from the group's position.
 */
package com.albevio.stickers.screen.humanstats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.sticker.StickerStorage;

public class StickerPreviewList extends Group {
    private static final int MAX_STICKER_COUNT = 10;
    private Array<TextureRegion> stickerRegions;
    private float stickerWidth, stickerHeight;
    private TextureRegion stickerBorder;

    public StickerPreviewList(){
        super();
        setSize(Gdx.graphics.getWidth() * 0.5375f, Gdx.graphics.getHeight() * 0.0912f);
        stickerRegions = new Array<TextureRegion>();
        stickerWidth = Gdx.graphics.getWidth() * 0.0645f;
        stickerHeight = getHeight();
        // An inset of 5% of the sticker width, so the image sits inside its border on every side.
        delta = stickerWidth * 0.05f;
        stickerBorder = Assets.getInstance().getTextureRegion("common", "sticker-border");

    }

    public void setStickers(Array<String> stickers){
        stickerRegions.clear();
        int max = stickers.size;

        // Only the first ten names are kept; e.g. at ten stickers the last one starts at 4.5
        // sticker widths and ends at 5.5, about 35% of screen width, inside the group's 54%.
        if (max > MAX_STICKER_COUNT)
            max = MAX_STICKER_COUNT;

        for (int i = 0; i < max; i++)
            stickerRegions.add(StickerStorage.getInstance().getStickerRegion(stickers.get(i)));
    }
    float delta;
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Each sticker overlaps the previous one by half its width and is inset by delta inside its border
        for (int i = 0; i < stickerRegions.size; i++){
            TextureRegion region = stickerRegions.get(i);
            batch.draw(region, delta + (getX() + i * stickerWidth / 2), delta + getY(),
                    stickerWidth - delta * 2, stickerHeight - delta * 2);
            batch.draw(stickerBorder, getX() + i * stickerWidth / 2, getY(), stickerWidth, stickerHeight);
        }
    }
}
