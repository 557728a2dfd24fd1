/*
 * Callback that receives a number paired with a GameItem.Type.
 */
package com.albevio.stickers.screen.network.listener.uefanumber;

import com.albevio.stickers.screen.uefa.gameitem.GameItem;

public interface UEFANumberListener {
    public void uefaNumberReceived(int number, GameItem.Type type);
}
