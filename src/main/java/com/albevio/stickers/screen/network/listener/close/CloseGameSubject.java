/*
 * Contract for registering close-game callbacks and notifying them with the closed game's id.
 */
package com.albevio.stickers.screen.network.listener.close;

public interface CloseGameSubject {
    void addCloseGameListener(CloseGameListener listener);
    void removeCloseGameListener(CloseGameListener listener);
    void notifyCloseGameListeners(int gameId);
}
