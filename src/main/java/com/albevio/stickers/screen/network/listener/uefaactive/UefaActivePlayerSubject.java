/*
 * Contract for active-player callbacks: add, remove, notify with a player id, and clear the
 * registered listeners at once.
 */
package com.albevio.stickers.screen.network.listener.uefaactive;

public interface UefaActivePlayerSubject {
    void addUefaActivePlayerListener(UefaActivePlayerListener uefaActivePlayerListener);
    void removeUefaActivePlayerListener(UefaActivePlayerListener uefaActivePlayerListener);
    void notifyUefaActivePlayerListeners(int playerId);
    void clearUefaActivePlayerListeners();
}
