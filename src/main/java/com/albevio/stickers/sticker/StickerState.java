/*
 * Five placement states for a sticker, named by where it is or came from.
 */
package com.albevio.stickers.sticker;

public enum StickerState {

    in_shop, in_player, on_bar_from_shop, on_bar_from_player, somewhere

}
