/*
 * Wraps a game message either as a broadcast or as a message addressed to one target number.
 */
package com.albevio.stickers.screen.network.command.out.game;

import ua.com.lorletia.simplencm.OutcomingCommand;

public class GameMessageCommand implements OutcomingCommand {

    private String message;
    private boolean toAll;
    private  int targetNumber;

    public GameMessageCommand(String message, int targetNumber) {
        this.message = message;
        this.targetNumber = targetNumber;
        toAll = false;
    }

    public GameMessageCommand(String message) {
        this.message = message;
        toAll = true;
    }

    @Override
    public String getCommand() {
        // A broadcast looks like "game_message_to_all hi", and one targeted at 2 looks like
        // "game_message_to_one 2 hi". The one-argument constructor leaves targetNumber at 0, which
        // the broadcast form never reads.
        return toAll ? "game_message_to_all " + message : "game_message_to_one " + targetNumber + " " + message;
    }
}
