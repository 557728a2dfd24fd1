/*
 * Callback a subject invokes with a libGDX Array of GameInfo entries for received games.
 */
package com.albevio.stickers.screen.network.listener.gamelist;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.command.in.GameInfo;

public interface GameListListener {
    public void gameListReceived(Array<GameInfo> gameList);
}
