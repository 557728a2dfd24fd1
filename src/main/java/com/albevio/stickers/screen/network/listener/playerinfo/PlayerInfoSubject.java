/*
 * Registers PlayerInfo callbacks and notifies them with one player's record; PlayersInfoStorage
 * implements the matching listener.
 */
package com.albevio.stickers.screen.network.listener.playerinfo;

import com.albevio.stickers.screen.network.player.PlayerInfo;

public interface PlayerInfoSubject {
    void addPlayerInfoListener(PlayerInfoListener listener);
    void removePlayerInfoListener(PlayerInfoListener listener);
    void notifyPlayerInfoListeners(PlayerInfo playerInfo);
}
