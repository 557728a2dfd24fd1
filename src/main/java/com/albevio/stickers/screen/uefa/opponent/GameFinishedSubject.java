/*
 * Registration contract for game-finished events; OpponentWithTitle implements it and GameStarter
 * subscribes to each opponent through it.
 */
package com.albevio.stickers.screen.uefa.opponent;

import com.albevio.stickers.screen.uefa.gameitem.GameItem;

public interface GameFinishedSubject {

    void addGameFinishedListener(GameFinishedListener listener);

    void removeGameFinishedListener(GameFinishedListener listener);

    void notifyGameFinishedListeners(GameItem.Type type);

    void clearGameFinishedListeners();
}
