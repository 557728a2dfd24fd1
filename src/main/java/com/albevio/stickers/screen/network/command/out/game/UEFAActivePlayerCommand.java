/*
 * Broadcasts "uefa_active_player:" plus a player number, so 3 gives "uefa_active_player:3".
 */
package com.albevio.stickers.screen.network.command.out.game;

public class UEFAActivePlayerCommand  extends GameMessageCommand{
    public UEFAActivePlayerCommand(int playerNumber) {
        super("uefa_active_player:" + playerNumber);
    }
}
