/*
 * Parses a join reply and tells each registered listener whether the join was accepted. The player
 * id and game id are read before the command name is checked, so both must be present even in a
 * refusal.
 */
package com.albevio.stickers.screen.network.command.in;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.listener.join.JoinListener;
import com.albevio.stickers.screen.network.listener.join.JoinSubject;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class JoinToGameAnswerHandler implements IncomingCommandHandler,
        JoinSubject {
    private Array<JoinListener> joinListeners = new Array<JoinListener>();

    @Override
    public void onCommand(String cmd) {
        String[] cmdParts = cmd.split(" ");

        String cmdName = cmdParts[0];
        // The reply puts the player id before the game id, but the listener methods take gameId
        // first, then playerId.
        int playerId = Integer.parseInt(cmdParts[1]);
        int gameId = Integer.parseInt(cmdParts[2]);

        // Only "join_ok" counts as acceptance; any other command name is reported as a refusal.
        if (cmdName.equals("join_ok")) {
            notifyJoinListener(true, gameId, playerId);
        } else {
            notifyJoinListener(false, gameId, playerId);
        }
    }

    @Override
    public void addJoinListener(JoinListener l) {
        joinListeners.add(l);
    }

    @Override
    public void removeJoinListener(JoinListener l) {
        joinListeners.removeValue(l, true);
    }

    @Override
    public void notifyJoinListener(boolean ok, int gameId, int playerId) {
        for (JoinListener l : joinListeners) {
            // Each listener gets exactly one call: joinOk or joinNo, depending on the flag.
            if (ok)
                l.joinOk(gameId, playerId);
            else
                l.joinNo(gameId, playerId);
        }
    }
}
