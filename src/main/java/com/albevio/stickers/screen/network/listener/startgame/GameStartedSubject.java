/*
 * Contract for registering started-game callbacks and notifying them with the game id.
 */
package com.albevio.stickers.screen.network.listener.startgame;

public interface GameStartedSubject {
    void addGameStartedListener(GameStartedListener listener);
    void removeGameStartedListener(GameStartedListener listener);
    void notifyGameStartedListeners(int gameId);
}
