/*
 * Downloads one image by name from a fixed base address into an external cache folder on a
 * background thread, while a render loop polls progress and completion. setImageName must come
 * before startLoading, because the name is read when the thread object is created. Each
 * startLoading resets the counters and starts a new thread. If a cached file already exists, the
 * thread does no network work. Otherwise it streams the body to disk in chunks and records the
 * result through the two volatile fields.
 */
package com.albevio.stickers.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloader {

    public static final String SITE_URL = "http://downloads.example/smash_stickers/stickers/";

    private String currentImageName;
    /**
     * Written by the loading thread and read by the render thread; error is set first.
     */
    private volatile boolean finished;
    private volatile String error;

    private int totalLength;
    private int downloadedLength;

    public void setImageName(String imageName){
        currentImageName = imageName;
    }

    public boolean isFinished() {
        return finished;
    }

    public String error() {
        return error;
    }

    public void startLoading() {
        downloadedLength = 0;
        finished = false;
        // A value other than "ok" is in place from the start, so a result read before the thread
        // ends never reads as success.
        error = "error";
        LoadingThread t = new LoadingThread();
        t.start();
    }

    public int getDownloadPercent(){
        // Guards the first tick; totalLength is -1 if the server sends no length, which shows 0.
        return downloadedLength == 0 || totalLength <= 0 ? 0 : downloadedLength * 100 / totalLength;
    }

    class LoadingThread extends Thread{

        /**
         * Drops the last four characters and adds a fixed suffix, so "cat.png" is saved as
         * "cat.xyz". A name shorter than four characters throws from startLoading, since this runs
         * when the thread is constructed.
         */
        String toSaveName = currentImageName.substring(0, currentImageName.length() - 4) + ".xyz";

        public void run(){
            // A cached file counts as done at once, and downloadedLength stays 0, so the percent
            // reads 0.
            if (Gdx.files.external("stickers_cache/" + toSaveName).file().exists()){
                error = "ok";
                finished = true;
            } else {
                InputStream is = null;
                OutputStream os = null;
                try {
                    URL url = new URL(SITE_URL + currentImageName);
                    URLConnection conn = url.openConnection();
                    // Read before the body so getDownloadPercent has a total; 4096 bytes of an
                    // 8192-byte file reads as 50.
                    totalLength = conn.getContentLength();
                    is = new BufferedInputStream(url.openStream());
                    os = new FileOutputStream(Gdx.files.external("stickers_cache/" + toSaveName).file());
                    byte[] b = new byte[2048];
                    int length;
                    while ((length = is.read(b)) != -1) {
                        // Progress grows by each chunk read, at most 2048 bytes a time.
                        downloadedLength += length;
                        os.write(b, 0, length);
                    }
                    is.close();
                    os.flush();
                    os.close();
                    error = "ok";
                    finished = true;
                } catch (Exception ex) {
                    // A partly written file is deleted, or it would pass as cached next time. Any
                    // failure still sets finished, so callers must check error() for "ok".
                    StreamUtils.closeQuietly(is);
                    StreamUtils.closeQuietly(os);
                    Gdx.files.external("stickers_cache/" + toSaveName).file().delete();
                    error = "" + ex;
                    finished = true;
                }
            }
        }

    }

}
