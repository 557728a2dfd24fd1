/*
 * Callback a subject invokes with the id of a started game.
 */
package com.albevio.stickers.screen.network.listener.startgame;

public interface GameStartedListener {
    void gameStarted(int gameId);
}
