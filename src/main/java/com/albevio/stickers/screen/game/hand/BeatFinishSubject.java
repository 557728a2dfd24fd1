/*
 * Observer contract for adding, removing and notifying listeners waiting for a beat to end.
 */
package com.albevio.stickers.screen.game.hand;

public interface BeatFinishSubject {
    public void addBeatFinishListener(BeatFinishListener beatFinishListener);
    public void removeBeatFinishListener(BeatFinishListener beatFinishListener);
    public void notifyBeatFinishListeners();
}
