/*
 * Answers any incoming update command by sending this player's current info to every game
 * participant through the shared Network instance. PlayerInfoCommand builds that info from
 * PlayersInfoStorage.
 */
package com.albevio.stickers.screen.network.command.in.game;

import com.albevio.stickers.screen.network.Network;
import com.albevio.stickers.screen.network.command.out.game.PlayerInfoCommand;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class UpdateCommandAnswerHandler implements IncomingCommandHandler {
    @Override
    public void onCommand(String cmd) {
        Network.getInstance().sendCommand(new PlayerInfoCommand());
    }
}
