/*
 * Supplies the fixed outgoing command text "users_count", which takes no arguments.
 */
package com.albevio.stickers.screen.network.command.out;

import ua.com.lorletia.simplencm.OutcomingCommand;

public class UserCountCommand implements OutcomingCommand {


    @Override
    public String getCommand() {
        return "users_count";
    }
}
