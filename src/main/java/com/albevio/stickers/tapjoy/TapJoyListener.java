/*
 * Callbacks that receive a point total, or a count tied to a string id.
 */
package com.albevio.stickers.tapjoy;

public interface TapJoyListener {

    void tapPointsReceived(int points);

    void moneyCountReceived(final String id, final int count);

}
