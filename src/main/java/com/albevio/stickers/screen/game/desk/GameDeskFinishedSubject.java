/*
 * Lets listeners register, unregister and be told of desk states; GameDesk keeps them in an
 * identity-compared list.
 */
package com.albevio.stickers.screen.game.desk;

public interface GameDeskFinishedSubject {
    void addGameDeskFinishedListener(GameDeskFinishedListener listener);
    void removeGameDeskFinishedListener(GameDeskFinishedListener listener);
    void notifyGameDeskFinishedListeners(GameDeskFinishState state);
}
