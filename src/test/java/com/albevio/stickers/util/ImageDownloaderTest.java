/*
 * Runs ImageDownloader against a local PictureServer that the JVM-wide HTTP proxy properties point
 * at. Gdx.files.external resolves into a temporary home folder that holds stickers_cache. load()
 * starts a download and polls until it finishes. The tests cover a fetched picture, a name the
 * server lacks, a response cut off partway, and a picture already in the cache.
 */
package com.albevio.stickers.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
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

    /**
     * The server answers with files from this folder.
     */
    private File pictures;
    /**
     * This folder serves as external storage, and downloads are cached under stickers_cache inside
     * it.
     */
    private File home;
    private PictureServer server;

    @Before
    public void setUp() throws Exception {
        pictures = Files.createTempDirectory("pictures").toFile();
        home = Files.createTempDirectory("home").toFile();
        // The cache folder is created up front, so the tests never rely on the downloader creating
        // it.
        new File(home, "stickers_cache").mkdirs();
        Gdx.files = mock(com.badlogic.gdx.Files.class);
        when(Gdx.files.external(anyString())).thenAnswer(
                invocation -> new FileHandle(new File(home, invocation.getArgument(0, String.class))));
        // Port 0 lets the system choose a free port, which getPort then reports.
        server = new PictureServer(pictures, 0);
        // These are JVM-wide properties, so every HTTP connection in the test goes through the
        // local server until tearDown clears them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // The cached-picture test stops the server itself and sets this field to null.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The loop waits up to 500 × 10 ms = 5 s. The assertion after it fails the test if the
     * download has not finished by then.
     */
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
        // The picture is stored byte for byte, but under the .xyz extension instead of .jpg.
        assertArrayEquals(picture, Files.readAllBytes(new File(home, "stickers_cache/auto-85.xyz").toPath()));
    }

    @Test
    public void aPictureTheServerLacksEndsInAnError() throws Exception {
        // The server answers 404 for a name missing from its folder.
        assertNotEquals("ok", load("missing-1.jpg").error());
    }

    @Test
    public void aDownloadCutOffPartwayLeavesNoCachedPicture() throws Exception {
        // The listening socket is bound to loopback with a backlog of 2 and a free port.
        final ServerSocket cutting = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        Thread answers = new Thread(() -> {
            // Each connection gets the headers and a first chunk, then the connection drops.
            while (!cutting.isClosed()) {
                try (Socket socket = cutting.accept()) {
                    BufferedReader request = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    // Lines are read up to the blank line that ends the request headers.
                    while (!request.readLine().isEmpty()) {
                        // headers
                    }
                    OutputStream response = socket.getOutputStream();
                    // The chunked response promises more data, but after one 4-byte chunk the
                    // connection closes. That leaves the body unfinished.
                    response.write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                            + "4\r\nabcd\r\n").getBytes(StandardCharsets.US_ASCII));
                    response.flush();
                } catch (Exception closed) {
                    // the test is over
                }
            }
        });
        answers.start();
        // This points the proxy at the cutting socket for this test only, and tearDown clears the
        // property.
        System.setProperty("http.proxyPort", String.valueOf(cutting.getLocalPort()));
        try {
            assertNotEquals("ok", load("auto-85.jpg").error());
            // A failed download must leave no partial file behind.
            assertFalse(new File(home, "stickers_cache/auto-85.xyz").exists());
        } finally {
            // Closing the socket makes accept throw and ends the loop in the answering thread.
            cutting.close();
        }
    }

    @Test
    public void aCachedPictureNeedsNoServer() throws Exception {
        // With the server stopped and the field nulled, tearDown skips stopping it. Only the
        // cached file can then satisfy the load.
        server.stop();
        server = null;
        Files.write(new File(home, "stickers_cache/auto-85.xyz").toPath(), new byte[] {1});

        assertEquals("ok", load("auto-85.jpg").error());
    }
}
