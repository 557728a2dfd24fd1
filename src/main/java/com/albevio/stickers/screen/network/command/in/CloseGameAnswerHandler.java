/*
 * Handles a close-game message by reading its second space-separated token as the game id and
 * passing that id to each registered listener.
 */
package com.albevio.stickers.screen.network.command.in;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.listener.close.CloseGameListener;
import com.albevio.stickers.screen.network.listener.close.CloseGameSubject;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class CloseGameAnswerHandler implements IncomingCommandHandler,
        CloseGameSubject {
    private Array<CloseGameListener> listeners = new Array<CloseGameListener>();

    @Override
    public void onCommand(String cmd) {
        String[] cmdParts = cmd.split(" ");
        // For a message "x 7", the game id is 7; a missing or non-numeric token throws before any
        // listener is notified.
        int gameId = Integer.parseInt(cmdParts[1]);
        notifyCloseGameListeners(gameId);
    }

    @Override
    public void addCloseGameListener(CloseGameListener l) {
        listeners.add(l);
    }

    @Override
    public void removeCloseGameListener(CloseGameListener l) {
        // Passing true to removeValue makes it compare listeners by identity (==) rather than by
        // equals.
        listeners.removeValue(l, true);
    }

    @Override
    public void notifyCloseGameListeners(int gameId) {
        for (CloseGameListener l : listeners) {
            l.gameClosed(gameId);
        }
    }
}
