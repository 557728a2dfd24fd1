/*
 * Turns a create-game reply into a GameInfo for each registered listener, or logs an error. The
 * first space-separated token picks the case; on success, the remaining tokens are read by
 * position. Listeners hear only successful creations, never the error case.
 */
package com.albevio.stickers.screen.network.command.in;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.listener.creategame.CreateGameListener;
import com.albevio.stickers.screen.network.listener.creategame.CreateGameSubject;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class CreateGameAnswerHandler implements IncomingCommandHandler,
        CreateGameSubject {
    private Array<CreateGameListener> listeners = new Array<CreateGameListener>();

    @Override
    public void onCommand(String cmd) {
        String[] cmdParts = cmd.split(" ");

        // Any other first token is ignored without notifying anyone.
        if (cmdParts[0].equals("new_game")) {
            gameCreated(cmdParts);
        } else if (cmdParts[0].equals("create_game_error")) {
            createGameError();
        }
    }

    private void gameCreated(String[] cmdParts) {
        GameInfo gameInfo = new GameInfo();
        // Tokens are read by position: "new_game 12 Room 4 2 3" gives gameId 12, name "Room",
        // maxUsers 4, background 2, bids 3, so the name must be a single token without spaces.
        gameInfo.gameId = Integer.parseInt(cmdParts[1]);
        gameInfo.name = cmdParts[2];
        gameInfo.maxUsers = Integer.parseInt(cmdParts[3]);
        gameInfo.background = Integer.parseInt(cmdParts[4]);
        gameInfo.bids = Integer.parseInt(cmdParts[5]);
        // The reply carries no user count, so it starts at 1.
        gameInfo.userCount = 1;

        notifyCreateGameListeners(gameInfo);
    }

    private void createGameError() {
        System.out.println("Error during game creation");
    }

    @Override
    public void addCreateGameListener(CreateGameListener l) {
        listeners.add(l);
    }

    @Override
    public void removeCreateGameListener(CreateGameListener l) {
        listeners.removeValue(l, true);
    }

    @Override
    public void notifyCreateGameListeners(GameInfo gameInfo) {
        for (CreateGameListener l : listeners) {
            l.gameCreated(gameInfo);
        }
    }
}
