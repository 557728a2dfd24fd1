/*
 * Broadcasts "bid_selected_" plus the Network player id to all participants. The id is read once,
 * at construction.
 */
package com.albevio.stickers.screen.network.command.out.game;

import com.albevio.stickers.screen.network.Network;

public class BidSelectedCommand extends GameMessageCommand {
    public BidSelectedCommand() {
        super("bid_selected_" + Network.getInstance().getPlayerId());
    }
}
