/*
 * Contract for registering and removing game-creation callbacks; the notify method passes a
 * GameInfo on to the registered listeners.
 */
package com.albevio.stickers.screen.network.listener.creategame;

import com.albevio.stickers.screen.network.command.in.GameInfo;

public interface CreateGameSubject {
    public void addCreateGameListener(CreateGameListener listener);
    public void removeCreateGameListener(CreateGameListener listener);
    public void notifyCreateGameListeners(GameInfo gameInfo);
}
