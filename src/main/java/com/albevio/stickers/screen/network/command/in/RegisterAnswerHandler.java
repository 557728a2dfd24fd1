/*
 * Compares the whole message, not just its first token, to the two registration outcomes; any
 * other text is ignored and never reported to Network.
 */
package com.albevio.stickers.screen.network.command.in;

import com.albevio.stickers.screen.network.Network;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class RegisterAnswerHandler implements IncomingCommandHandler {
    @Override
    public void onCommand(String cmd) {
        if (cmd.equals("reg_no")) {
            registerNo();
        } else if (cmd.equals("reg_ok")) {
            registerOk();
        }
    }

    private void registerOk() {
        Network.getInstance().registerResult(true);
    }

    private void registerNo() {
        Network.getInstance().registerResult(false);
    }
}
