/*
 * No-argument callback a subject invokes to report a bid selection.
 */
package com.albevio.stickers.screen.network.listener.bidselected;

public interface BidSelectedListener {
    void bidSelected();
}
