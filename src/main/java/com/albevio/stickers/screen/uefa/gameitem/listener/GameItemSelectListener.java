/*
 * Callback that receives the type of the GameItem clicked in GameItemPanel.
 */
package com.albevio.stickers.screen.uefa.gameitem.listener;

import com.albevio.stickers.screen.uefa.gameitem.GameItem;

public interface GameItemSelectListener {
    public void itemSelected(GameItem.Type type);
}
