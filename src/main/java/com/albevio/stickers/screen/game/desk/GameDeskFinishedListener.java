/*
 * Called by a desk with each state, once per registered listener.
 */
package com.albevio.stickers.screen.game.desk;

public interface GameDeskFinishedListener {
    void stickersStateChanged(GameDeskFinishState state);
}
