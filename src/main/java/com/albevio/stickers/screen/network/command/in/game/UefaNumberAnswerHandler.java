/*
 * Keeps one shared instance that decodes a player index and a GameItem.Type from incoming commands
 * and forwards both to the registered listeners. Listeners sit in a libGDX Array: add appends,
 * remove matches by identity, clearListeners empties the list, and each notification walks it in
 * insertion order.
 */
package com.albevio.stickers.screen.network.command.in.game;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.listener.uefanumber.UEFANumberListener;
import com.albevio.stickers.screen.network.listener.uefanumber.UEFANumberSubject;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class UefaNumberAnswerHandler implements IncomingCommandHandler, UEFANumberSubject {

    /**
     * Built when the class loads and reachable only through getInstance, because the constructor
     * is private.
     */
    private static UefaNumberAnswerHandler instance = new UefaNumberAnswerHandler();

    private Array<UEFANumberListener> UefaNumberListeners = new Array<UEFANumberListener>();

    private  UefaNumberAnswerHandler(){

    }

    @Override
    public void addUEFANumberListener(UEFANumberListener l) {
        UefaNumberListeners.add(l);
    }

    @Override
    public void removeUEFANumberListener(UEFANumberListener l) {
        UefaNumberListeners.removeValue(l, true);
    }

    @Override
    public void notifyUEFANumberListeners(int playerIndex, GameItem.Type shapeType) {
        for(UEFANumberListener l: UefaNumberListeners){
            l.uefaNumberReceived(playerIndex, shapeType);
        }
    }

    public static UefaNumberAnswerHandler getInstance(){
        return instance;
    }

    @Override
    public void onCommand(String cmd) {
        String[] cmdParts = cmd.split(":");
        int playerIndex = Integer.parseInt(cmdParts[1]);
        GameItem.Type handType = GameItem.Type.valueOf(cmdParts[2]);
        notifyUEFANumberListeners(playerIndex, handType);
    }

    @Override
    public void clearListeners() {
        UefaNumberListeners.clear();
    }
}
