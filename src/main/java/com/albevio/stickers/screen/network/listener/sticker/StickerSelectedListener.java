/*
 * Callback a subject invokes with a game id once stickers are selected.
 */
package com.albevio.stickers.screen.network.listener.sticker;

public interface StickerSelectedListener {
    void stickersSelected(int gameId);
}
