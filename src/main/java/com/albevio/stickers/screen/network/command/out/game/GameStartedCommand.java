/*
 * Broadcasts "game_started_" plus the Network game id, which is read at construction time.
 */
package com.albevio.stickers.screen.network.command.out.game;

import com.albevio.stickers.screen.network.Network;

public class GameStartedCommand extends GameMessageCommand {
    public GameStartedCommand() {
        super("game_started_" + Network.getInstance().getGameId());
    }
}
