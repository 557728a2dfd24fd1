/*
 * Contract for registering and removing game-list callbacks; the notify method hands them the
 * received Array of GameInfo entries.
 */
package com.albevio.stickers.screen.network.listener.gamelist;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.command.in.GameInfo;

public interface GameListSubject {
    public void addGameListListener(GameListListener listener);
    public void removeGameListListener(GameListListener listener);
    public void notifyGameListListeners(Array<GameInfo> gameList);
}
