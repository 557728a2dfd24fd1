/*
 * Reads a leave-game reply and only prints the outcome to standard output; no listeners are
 * notified.
 */
package com.albevio.stickers.screen.network.command.in;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class LeftFromGameAnswerHandler implements IncomingCommandHandler {
    @Override
    public void onCommand(String cmd) {
        String[] cmdParts = cmd.split(" ");
        String command = cmdParts[0];

        if (command.equals("left_from_game")) {
            // The player id comes before the game id in this reply.
            int playerId = Integer.parseInt(cmdParts[1]);
            int gameId = Integer.parseInt(cmdParts[2]);
            leftFromGame(playerId, gameId);
        } else if (command.equals("left_from_game_error")) {
            leftFromGameError();
        }
    }

    private void leftFromGame(int playerId, int gameId) {
        System.out.println("left from game " + playerId + " " + gameId);
    }

    private void leftFromGameError() {
        System.out.println("Left from game error!");
    }
}
