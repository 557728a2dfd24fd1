/*
 * Modes a Bar can be set to through setBarState.
 */
package com.albevio.stickers.screen.album;

public enum BarState {
    buy, sell, free
}
