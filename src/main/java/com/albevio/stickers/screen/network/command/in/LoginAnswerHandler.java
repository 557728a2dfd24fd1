/*
 * Reports a login reply to Network, storing the player id the server assigned when the login
 * succeeds.
 */
package com.albevio.stickers.screen.network.command.in;

import com.albevio.stickers.screen.network.Network;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class LoginAnswerHandler implements IncomingCommandHandler {
    @Override
    public void onCommand(String cmd) {
        String[] cmdParts = cmd.split(" ");
        // Any first token other than "login_no" counts as success, with the second token read as
        // the player id.
        if (cmdParts[0].equals("login_no")) {
            noLogin();
        } else {
            // The id is stored before loginResult(true) is reported, so it is already set when the
            // success is handled.
            Network.getInstance().setPlayerId(Integer.parseInt(cmdParts[1]));
            okLogin();
        }
    }

    private void noLogin() {
        Network.getInstance().loginResult(false);
    }

    private void okLogin() {
        Network.getInstance().loginResult(true);
    }
}
