/*
 * The two points in a turn that a desk reports to its listeners.
 */
package com.albevio.stickers.screen.game.desk;

public enum GameDeskFinishState {
    stickers_from_center, stickers_to_center
}
