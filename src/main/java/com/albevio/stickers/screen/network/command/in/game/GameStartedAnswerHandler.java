/*
 * Parses a game id from an incoming command and passes it to every registered game-started
 * listener in insertion order. Listeners are held in a libGDX Array and removed by identity.
 */
package com.albevio.stickers.screen.network.command.in.game;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.listener.startgame.GameStartedListener;
import com.albevio.stickers.screen.network.listener.startgame.GameStartedSubject;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class GameStartedAnswerHandler implements IncomingCommandHandler, GameStartedSubject {

    private Array<GameStartedListener> listeners = new Array<GameStartedListener>();

    @Override
    public void onCommand(String cmd) {
        notifyGameStartedListeners(Integer.parseInt(cmd.split("_")[2]));
    }

    @Override
    public void addGameStartedListener(GameStartedListener l) {
        listeners.add(l);
    }

    @Override
    public void removeGameStartedListener(GameStartedListener l) {
        listeners.removeValue(l, true);
    }

    @Override
    public void notifyGameStartedListeners(int gameId) {
       for(GameStartedListener l: listeners){
           l.gameStarted(gameId);
       }
    }
}
