/*
 * Checks, with the AtlasDouble rule's mocked AssetManager, that loading box2 after box1 unloads
 * box1's pack, keeps box2's, and queues box2's pack as a TextureAtlas.
 */
package com.albevio.stickers.manager;

import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Rule;
import org.junit.Test;

import com.albevio.stickers.manager.box.Box;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Only the chosen box's atlas is kept loaded.
 */
public class AssetsTest {

    @Rule
    public AtlasDouble atlases = new AtlasDouble();

    @Test
    public void switchingBoxesUnloadsThePreviousBoxAtlas() {
        AssetManager manager = atlases.manager;
        // Loading box1 first makes it the current box, so the second load has a previous atlas to
        // unload.
        Assets.getInstance().loadBox(new Box("box1"));

        Assets.getInstance().loadBox(new Box("box2"));

        verify(manager).unload("data/images/480/box1.pack");
        verify(manager, never()).unload("data/images/480/box2.pack");
        verify(manager).load("data/images/480/box2.pack", TextureAtlas.class);
    }
}
