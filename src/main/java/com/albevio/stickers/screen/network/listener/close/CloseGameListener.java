/*
 * Callback a subject invokes with the id of a closed game.
 */
package com.albevio.stickers.screen.network.listener.close;

public interface CloseGameListener {
    void gameClosed(int gameId);
}
