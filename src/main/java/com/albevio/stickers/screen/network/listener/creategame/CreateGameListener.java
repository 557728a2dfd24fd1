/*
 * Callback a subject invokes with the GameInfo describing a newly created game.
 */
package com.albevio.stickers.screen.network.listener.creategame;

import com.albevio.stickers.screen.network.command.in.GameInfo;

public interface CreateGameListener {
    public void gameCreated(GameInfo gameInfo);
}
