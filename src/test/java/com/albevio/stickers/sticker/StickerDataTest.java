/*
 * Checks that StickerData parses the text that TransferData.toString() prints, and that
 * StickerStorage builds a Sticker from a .sticker file for each atlas name. A temporary folder
 * serves as the internal files root. The Assets name list and the storage are singletons, so after
 * each test the names are cleared and the storage rebuilt, leaving it empty. Failing input is
 * checked too: a missing file, an unreadable stream or a missing cost ends in GdxRuntimeException.
 */
package com.albevio.stickers.sticker;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * A .sticker file holds the key = value lines that TransferData.toString() prints; StickerData
 * reads them, and StickerStorage builds its stickers from them.
 */
public class StickerDataTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so files written by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder assetsDir = new TemporaryFolder();

    /** Sticker and Assets read the screen size; the files come from a temporary folder. */
    @BeforeClass
    public static void screen() {
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(480);
        when(Gdx.graphics.getHeight()).thenReturn(800);
    }

    /** The storage and the atlas names are shared singletons. */
    @After
    public void emptyStorage() {
        Assets.getInstance().getStickerNames().clear();
        // updateStorage builds from the Assets names, which were just cleared, so the storage ends
        // up empty.
        StickerStorage.getInstance().updateStorage();
    }

    private static InputStream stickerFile(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The text comes from TransferData.toString itself, so the parser is tested against exactly
     * what that method writes. packName is set but not checked.
     */
    private static String printed(String stickerName, String imageName, int cost) {
        TransferData data = new TransferData();
        data.stickerName = stickerName;
        data.imageName = imageName;
        data.cost = cost;
        data.packName = "box1";
        return data.toString();
    }

    @Test
    public void readsWhatTransferDataPrints() {
        StickerData data = new StickerData(stickerFile(printed("football-40", "football-40-img", 50)));

        assertEquals("football-40", data.getStickerName());
        assertEquals("football-40-img", data.getImageName());
        assertEquals(50, data.getCost());
    }

    @Test
    public void storageServesTheFileOfEachAtlasRegion() throws IOException {
        // The file goes to data/stickers/NAME.sticker under the temporary root, where the mocked
        // internal lookup resolves it.
        File stickers = assetsDir.newFolder("data", "stickers");
        Files.write(new File(stickers, "football-40.sticker").toPath(),
                printed("football-40", "football-40", 50).getBytes(StandardCharsets.UTF_8));
        Gdx.files = mock(com.badlogic.gdx.Files.class);
        // Any internal path is resolved against the temporary folder, so the storage reads the
        // file written above.
        when(Gdx.files.internal(anyString())).thenAnswer(
                call -> new FileHandle(new File(assetsDir.getRoot(), call.getArgument(0, String.class))));
        // A name in this list counts as an atlas region, and updateStorage looks for a .sticker
        // file for each one.
        Assets.getInstance().getStickerNames().add("football-40");

        StickerStorage.getInstance().updateStorage();
        Sticker sticker = StickerStorage.getInstance().getSticker("football-40");

        assertEquals("football-40", sticker.getStickerName());
        assertEquals(50, sticker.cost());
        // Here the .jpg name is the sticker name with .jpg appended.
        assertEquals("football-40.jpg", StickerStorage.getInstance().toJpgName("football-40"));
    }

    @Test(expected = GdxRuntimeException.class)
    public void aRegionWithoutItsFileFails() {
        Gdx.files = mock(com.badlogic.gdx.Files.class);
        when(Gdx.files.internal(anyString())).thenAnswer(
                call -> new FileHandle(new File(assetsDir.getRoot(), call.getArgument(0, String.class))));
        // No file was written for other-49, so rebuilding the storage hits a missing file and must
        // throw.
        Assets.getInstance().getStickerNames().add("other-49");

        StickerStorage.getInstance().updateStorage();
    }

    @Test(expected = GdxRuntimeException.class)
    public void anUnreadableStreamFails() {
        // Every read throws IOException, and StickerData must turn that into a
        // GdxRuntimeException.
        new StickerData(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        });
    }

    @Test(expected = GdxRuntimeException.class)
    public void aFileWithoutACostFails() {
        // The name and image are present but the cost key is missing, which must fail rather than
        // yield a default cost.
        new StickerData(stickerFile("stickerName = football-40\nimageName = football-40\n"));
    }
}
