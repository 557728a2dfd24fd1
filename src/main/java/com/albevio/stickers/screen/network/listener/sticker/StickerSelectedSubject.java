/*
 * Contract for registering sticker-selection callbacks and notifying them with the game id.
 */
package com.albevio.stickers.screen.network.listener.sticker;

public interface StickerSelectedSubject {
    void addStickerSelectedListener(StickerSelectedListener listener);
    void removeStickerSelectedListener(StickerSelectedListener listener);
    void notifyStickerSelectedListeners(int gameId);
}
