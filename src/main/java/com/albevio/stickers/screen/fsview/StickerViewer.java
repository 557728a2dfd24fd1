/*
 * Shows one sticker texture inside a border, or the spinning Loader while no texture is held.
 * update replaces the texture with one read from external storage, and startLoading drops it. draw
 * and act choose between the sticker and the loader by whether the texture is null. The loader is
 * not added as a child, so it is drawn and animated only through these overrides.
 */
package com.albevio.stickers.screen.fsview;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.albevio.stickers.manager.Assets;

public class StickerViewer extends Group {
    private Texture stickerTexture;
    private Loader loader;
    private TextureRegion stickerBorder;
    /**
     * The sticker is inset by 1% of the screen width inside the border; a screen 1080 wide gives
     * 10.8 pixels per side.
     */
    float delta = Gdx.graphics.getWidth() * 0.01f;

    public StickerViewer() {
        initSize();
        initLoader();
        stickerBorder = Assets.getInstance().getTextureRegion("common", "big-sticker-border");
    }

    private void initSize() {
        // Both sides come from the width, which fixes a portrait ratio; a screen 1080 wide gives
        // about 414 by 963, centred on the screen.
        float newWidth = Gdx.graphics.getWidth() * 0.3833f;
        float newHeight = Gdx.graphics.getWidth() * 0.8916f;

        setSize(newWidth, newHeight);
        setPosition((Gdx.graphics.getWidth() - getWidth()) / 2,
                (Gdx.graphics.getHeight() - getHeight()) / 2);
    }

    private void initLoader() {
        loader = new Loader();
        // The loader is placed at the screen centre itself, because it is drawn directly rather
        // than through this group as a child.
        loader.setPosition(
                (Gdx.graphics.getWidth() - loader.getWidth()) / 2,
                (Gdx.graphics.getHeight() - loader.getHeight()) / 2
        );
    }

    public void update(String filename) {
        // The old texture is disposed before it is replaced, so its GPU memory is freed.
        if (stickerTexture != null) {
            stickerTexture.dispose();
        }
        stickerTexture = new Texture(Gdx.files.external(filename));
        stickerTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public void startLoading() {
        if (stickerTexture != null) {
            stickerTexture.dispose();
        }
        // Null makes draw show the loader and act animate it.
        stickerTexture = null;
    }


    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(getColor());
        if (stickerTexture != null) {
            batch.draw(stickerTexture, getX() + delta, getY() + delta,
                    getWidth() - delta * 2, getHeight() - delta * 2);
            batch.draw(stickerBorder, getX(), getY(), getWidth(), getHeight());
        } else {
            loader.draw(batch, parentAlpha);
        }
    }

    @Override
    public void act(float delta) {
        // The loader's rotation advances only while it is the thing being shown.
        if (stickerTexture == null) {
            loader.act(delta);
        }
        super.act(delta);
    }


    public void setProgress(int percent) {
        loader.setProgress(percent);
    }
}
