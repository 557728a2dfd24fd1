/*
 * Contract for number callbacks: register, remove, notify with a number and GameItem.Type, and
 * clear the registered listeners.
 */
package com.albevio.stickers.screen.network.listener.uefanumber;

import com.albevio.stickers.screen.uefa.gameitem.GameItem;

public interface UEFANumberSubject {
    public void addUEFANumberListener(UEFANumberListener listener);
    public void removeUEFANumberListener(UEFANumberListener listener);
    public void notifyUEFANumberListeners(int number, GameItem.Type type);
    public void clearListeners();
}
