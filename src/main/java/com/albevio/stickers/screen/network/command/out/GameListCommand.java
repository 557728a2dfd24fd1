/*
 * Supplies the fixed outgoing command text "games_list", which takes no arguments.
 */
package com.albevio.stickers.screen.network.command.out;

import ua.com.lorletia.simplencm.OutcomingCommand;

public class GameListCommand implements OutcomingCommand {

    @Override
    public String getCommand() {
        return "games_list";
    }
}
