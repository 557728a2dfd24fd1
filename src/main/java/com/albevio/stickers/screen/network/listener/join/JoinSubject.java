/*
 * Registers join callbacks; notify takes a success flag, the game id and the player number.
 */
package com.albevio.stickers.screen.network.listener.join;

public interface JoinSubject {
    void addJoinListener(JoinListener listener);
    void removeJoinListener(JoinListener listener);
    void notifyJoinListener(boolean ok, int gameId, int playerNumber);
}
