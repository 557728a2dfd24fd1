/*
 * Contract for adding, removing and notifying GameItemSelectListener callbacks; GameItemPanel
 * implements it and sends the clicked item's type.
 */
package com.albevio.stickers.screen.uefa.gameitem.listener;

import com.albevio.stickers.screen.uefa.gameitem.GameItem;

public interface GameItemSelectSubject {
    public void addGameItemSelectListener(GameItemSelectListener l);
    public void removeGameItemSelectListener(GameItemSelectListener l);
    public void notifyGameItemSelectedListnener(GameItem.Type type);
}
