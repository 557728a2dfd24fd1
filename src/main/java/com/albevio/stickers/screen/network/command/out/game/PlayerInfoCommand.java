/*
 * Broadcasts "player_info_" followed by the local player's info string, taken from
 * PlayersInfoStorage at construction.
 */
package com.albevio.stickers.screen.network.command.out.game;

import com.albevio.stickers.screen.network.player.PlayersInfoStorage;

public class PlayerInfoCommand extends GameMessageCommand {
    public PlayerInfoCommand() {
        super("player_info_" + PlayersInfoStorage.getInstance().getMyInfo());
    }
}
