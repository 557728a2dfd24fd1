/*
 * Callback run once a hand's beat animation has fully finished.
 */
package com.albevio.stickers.screen.game.hand;

public interface BeatFinishListener {
    public void beatFinished();
}
