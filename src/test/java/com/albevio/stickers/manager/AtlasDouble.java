package com.albevio.stickers.manager;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

/**
 * For the length of a test, Assets gets an asset manager whose every atlas is loaded, empty, and
 * answers each region name with a region of no texture, so actors that take regions can be built
 * without GL.
 */
public class AtlasDouble extends ExternalResource {

    public AssetManager manager;
    private AssetManager original;

    @Override
    protected void before() throws Exception {
        Gdx.graphics = mock(Graphics.class);
        // Any code that reads the screen size sees 480×800.
        when(Gdx.graphics.getWidth()).thenReturn(480);
        when(Gdx.graphics.getHeight()).thenReturn(800);
        TextureAtlas atlas = mock(TextureAtlas.class);
        when(atlas.findRegion(anyString())).thenReturn(mock(AtlasRegion.class));
        // An empty Array, not null, so code that walks the regions finds none.
        when(atlas.getRegions()).thenReturn(new Array<AtlasRegion>());
        manager = mock(AssetManager.class);
        when(manager.get(anyString(), eq(TextureAtlas.class))).thenReturn(atlas);
        // Every asset reports as loaded.
        when(manager.isLoaded(anyString())).thenReturn(true);
        // Keeps the real manager so after() can restore it for later tests on the same singleton.
        original = swap(manager);
    }

    @Override
    protected void after() {
        try {
            swap(original);
        } catch (Exception e) {
            // after() cannot throw checked exceptions, so a reflection failure is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static AssetManager swap(AssetManager manager) throws Exception {
        // Must match Assets' private field name; a rename fails only when the test runs.
        Field field = Assets.class.getDeclaredField("assetManager");
        field.setAccessible(true);
        AssetManager old = (AssetManager) field.get(Assets.getInstance());
        field.set(Assets.getInstance(), manager);
        return old;
    }
}
