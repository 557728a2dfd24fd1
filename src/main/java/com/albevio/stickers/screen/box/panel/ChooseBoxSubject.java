package com.albevio.stickers.screen.box.panel;

import com.albevio.stickers.screen.box.BoxItem;

/**
 * Registration and notification contract for box-selection listeners, implemented by the
 * horizontal box carousel ChooseBoxPanel.
 */
public interface ChooseBoxSubject {

    public void addChooseBoxListener(ChooseBoxListener l);

    public void removeChooseBoxListener(ChooseBoxListener l);

    public void notifyChooseBoxListeners(BoxItem boxItem);

}
