/*
 * Builds a space-separated create-game command from a game name and three integer settings.
 */
package com.albevio.stickers.screen.network.command.out;

import ua.com.lorletia.simplencm.OutcomingCommand;

public class CreateGameCommand implements OutcomingCommand {

    private String name;
    private int maxUserCount;
    private int background;
    private int bidCount;

    public CreateGameCommand(String name, int maxUserCount, int background, int bidCount) {
        this.name = name;
        this.maxUserCount = maxUserCount;
        this.background = background;
        this.bidCount = bidCount;
    }

    @Override
    public String getCommand() {
        return "create_game " + name.replace(" ", "_") + " " + maxUserCount + " " + background + " " + bidCount;
    }
}
