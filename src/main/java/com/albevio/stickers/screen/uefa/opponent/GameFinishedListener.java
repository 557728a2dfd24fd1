/*
 * Callback fired when one opponent's round ends, carrying the type it revealed.
 */
package com.albevio.stickers.screen.uefa.opponent;

import com.albevio.stickers.screen.uefa.gameitem.GameItem;

public interface GameFinishedListener {

    void gameFinished(GameItem.Type userChoose);

}
