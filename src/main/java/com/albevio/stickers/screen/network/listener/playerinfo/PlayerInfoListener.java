/*
 * Callback that receives one player's PlayerInfo record.
 */
package com.albevio.stickers.screen.network.listener.playerinfo;

import com.albevio.stickers.screen.network.player.PlayerInfo;

public interface PlayerInfoListener {
    void playerInfo(PlayerInfo playerInfo);
}
