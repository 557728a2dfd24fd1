/*
 * Contract for registering and removing bid-selection callbacks and triggering their notification.
 */
package com.albevio.stickers.screen.network.listener.bidselected;

public interface BidSelectedSubject {
    void notifyBidSelectedListeners();
    void addBidSelectedListener(BidSelectedListener listener);
    void removeBidSelectedListener(BidSelectedListener listener);
}
