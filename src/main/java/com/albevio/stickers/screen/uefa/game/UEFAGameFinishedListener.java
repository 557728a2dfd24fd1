/*
 * Callback, with no arguments, that UEFAGame calls once every opponent has finished.
 */
package com.albevio.stickers.screen.uefa.game;

public interface UEFAGameFinishedListener {
    public void gameFinished();
}
