/*
 * Builds the outgoing join command for a game id, so id 5 produces "join_to_game 5".
 */
package com.albevio.stickers.screen.network.command.out;

import ua.com.lorletia.simplencm.OutcomingCommand;

public class JoinToGameCommand implements OutcomingCommand {

    int gameId;

    public JoinToGameCommand(int gameId) {
        this.gameId = gameId;
    }


    @Override
    public String getCommand() {
        return "join_to_game " + gameId;
    }
}
