/*
 * Relays each incoming command to the registered listeners as a bid-selected event. Listeners are
 * kept in a libGDX Array: add appends, remove matches by identity, and each incoming command calls
 * every listener in insertion order.
 */
package com.albevio.stickers.screen.network.command.in.game;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.listener.bidselected.BidSelectedListener;
import com.albevio.stickers.screen.network.listener.bidselected.BidSelectedSubject;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class BidSelectedAnswerHandler implements IncomingCommandHandler, BidSelectedSubject {

    private Array<BidSelectedListener> listeners = new Array<BidSelectedListener>();

    @Override
    public void onCommand(String cmd) {
        notifyBidSelectedListeners();
    }

    @Override
    public void addBidSelectedListener(BidSelectedListener l) {
        listeners.add(l);
    }

    @Override
    public void removeBidSelectedListener(BidSelectedListener l) {
        listeners.removeValue(l, true);
    }

    @Override
    public void notifyBidSelectedListeners() {
        for(BidSelectedListener l: listeners){
            l.bidSelected();
        }
    }
}
