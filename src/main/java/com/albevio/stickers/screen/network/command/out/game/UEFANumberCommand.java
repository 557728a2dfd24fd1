/*
 * Broadcasts a player index and a hand type joined by colons after "uefa_number". Index 2 gives
 * "uefa_number:2:" followed by the type's toString.
 */
package com.albevio.stickers.screen.network.command.out.game;

import com.albevio.stickers.screen.uefa.gameitem.GameItem;

public class UEFANumberCommand extends GameMessageCommand {
    public UEFANumberCommand(int playerIndex, GameItem.Type handType) {
        super("uefa_number:" + playerIndex + ":" + handType);
    }
}
