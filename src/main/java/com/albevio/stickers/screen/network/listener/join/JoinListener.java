/*
 * Callback pair for an accepted or refused join, each given the game id and player number.
 */
package com.albevio.stickers.screen.network.listener.join;

public interface JoinListener {
    void joinOk(int gameId, int playerNumber);
    void joinNo(int gameId, int playerNumber);
}
