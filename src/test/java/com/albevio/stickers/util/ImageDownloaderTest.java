package com.albevio.stickers.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.albevio.stickers.stub.PictureServer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * The downloader reaches the picture server stand-in as its HTTP proxy, as the desktop start does.
 */
public class ImageDownloaderTest {

    private File pictures;
    private File home;
    private PictureServer server;

    @Before
    public void setUp() throws Exception {
        pictures = Files.createTempDirectory("pictures").toFile();
        home = Files.createTempDirectory("home").toFile();
        new File(home, "stickers_cache").mkdirs();
        Gdx.files = mock(com.badlogic.gdx.Files.class);
        when(Gdx.files.external(anyString())).thenAnswer(
                invocation -> new FileHandle(new File(home, invocation.getArgument(0, String.class))));
        server = new PictureServer(pictures, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop();
        }
    }

    private static ImageDownloader load(String imageName) throws InterruptedException {
        ImageDownloader downloader = new ImageDownloader();
        downloader.setImageName(imageName);
        downloader.startLoading();
        for (int i = 0; i < 500 && !downloader.isFinished(); i++) {
            Thread.sleep(10);
        }
        assertEquals(true, downloader.isFinished());
        return downloader;
    }

    @Test
    public void aPictureIsFetchedIntoTheCacheUnderXyz() throws Exception {
        byte[] picture = {1, 2, 3, 4, 5};
        Files.write(new File(pictures, "auto-85.jpg").toPath(), picture);

        ImageDownloader downloader = load("auto-85.jpg");

        assertEquals("ok", downloader.error());
        assertArrayEquals(picture, Files.readAllBytes(new File(home, "stickers_cache/auto-85.xyz").toPath()));
    }

    @Test
    public void aPictureTheServerLacksEndsInAnError() throws Exception {
        assertNotEquals("ok", load("missing-1.jpg").error());
    }

    @Test
    public void aCachedPictureNeedsNoServer() throws Exception {
        server.stop();
        server = null;
        Files.write(new File(home, "stickers_cache/auto-85.xyz").toPath(), new byte[] {1});

        assertEquals("ok", load("auto-85.jpg").error());
    }
}
