/*
 * Reads the second space-separated token as the user count and only prints it; a missing or
 * non-numeric token throws an exception.
 */
package com.albevio.stickers.screen.network.command.in;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class UsersCountAnswerHandler implements IncomingCommandHandler {
    @Override
    public void onCommand(String cmd) {
        String[] cmdParts = cmd.split(" ");
        int userCount = Integer.parseInt(cmdParts[1]);

        System.out.println("User count " + userCount);
    }
}
