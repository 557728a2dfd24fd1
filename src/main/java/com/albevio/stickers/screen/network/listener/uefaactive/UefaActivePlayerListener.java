/*
 * Callback a subject invokes with the id of the active player.
 */
package com.albevio.stickers.screen.network.listener.uefaactive;

public interface UefaActivePlayerListener {
    void activePlayer(int playerId);
}
