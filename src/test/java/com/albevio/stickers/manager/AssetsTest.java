package com.albevio.stickers.manager;

import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.After;
import org.junit.Test;

import com.albevio.stickers.manager.box.Box;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Only the chosen box's atlas is kept loaded.
 */
public class AssetsTest {

    @After
    public void tearDown() throws Exception {
        AtlasDouble.restore();
    }

    @Test
    public void switchingBoxesUnloadsThePreviousBoxAtlas() throws Exception {
        AssetManager manager = AtlasDouble.install();
        Assets.getInstance().loadBox(new Box("box1"));

        Assets.getInstance().loadBox(new Box("box2"));

        verify(manager).unload("data/images/480/box1.pack");
        verify(manager, never()).unload("data/images/480/box2.pack");
        verify(manager).load("data/images/480/box2.pack", TextureAtlas.class);
    }
}
