/*
 * Contract for registering, removing and calling UEFAGameFinishedListener callbacks; UEFAGame
 * implements it.
 */
package com.albevio.stickers.screen.uefa.game;

public interface UEFAGameFinishedSubject {
    public void addUEFAGameFinishedListener(UEFAGameFinishedListener l);
    public void removeUEFAGameFinishedListener(UEFAGameFinishedListener l);
    public void notifyUEFAGameFinishedListners();
}
