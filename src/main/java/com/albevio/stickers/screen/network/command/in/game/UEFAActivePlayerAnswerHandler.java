/*
 * Holds one shared instance that parses an active-player id from incoming commands and notifies
 * the registered listeners with it. Listeners live in a libGDX Array: add appends, remove matches
 * by identity, clear drops them all, and notification calls each one in insertion order.
 */
package com.albevio.stickers.screen.network.command.in.game;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.listener.uefaactive.UefaActivePlayerListener;
import com.albevio.stickers.screen.network.listener.uefaactive.UefaActivePlayerSubject;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class UEFAActivePlayerAnswerHandler implements IncomingCommandHandler, UefaActivePlayerSubject {

    /**
     * Created eagerly when the class loads. The private constructor leaves getInstance as the only
     * way to reach it, so every caller shares one listener list.
     */
    private static UEFAActivePlayerAnswerHandler instance = new UEFAActivePlayerAnswerHandler();

    private Array<UefaActivePlayerListener> uefaActivePlayerListeners = new Array<UefaActivePlayerListener>();

    private UEFAActivePlayerAnswerHandler(){

    };

    public static UEFAActivePlayerAnswerHandler getInstance(){
        return instance;
    }

    @Override
    public void addUefaActivePlayerListener(UefaActivePlayerListener l) {
        uefaActivePlayerListeners.add(l);
    }

    @Override
    public void removeUefaActivePlayerListener(UefaActivePlayerListener l) {
        uefaActivePlayerListeners.removeValue(l, true);
    }

    @Override
    public void notifyUefaActivePlayerListeners(int playerId) {
        for(UefaActivePlayerListener l: uefaActivePlayerListeners){
            l.activePlayer(playerId);
        }
    }

    @Override
    public void onCommand(String cmd) {
        int activePlayerId = Integer.parseInt(cmd.split(":")[1]);
        notifyUefaActivePlayerListeners(activePlayerId);
    }

    @Override
    public void clearUefaActivePlayerListeners() {
        uefaActivePlayerListeners.clear();
    }
}
