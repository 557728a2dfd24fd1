/*
 * On any incoming command, switches a client to the UEFAScreen. When Network reports this side as
 * the server, the command is ignored and the current screen stays.
 */
package com.albevio.stickers.screen.network.command.in.game;

import com.albevio.stickers.StickersGame;
import com.albevio.stickers.screen.network.Network;
import com.albevio.stickers.screen.uefa.UEFAScreen;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class UEFAScreenCommandAnswerHandler implements IncomingCommandHandler {
    @Override
    public void onCommand(String cmd) {
        if(!Network.getInstance().amIServer()) {
            StickersGame.getInstance().showScreen(UEFAScreen.class);
        }
    }
}
