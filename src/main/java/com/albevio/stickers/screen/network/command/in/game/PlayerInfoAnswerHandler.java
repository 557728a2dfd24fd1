/*
 * Turns an incoming player-info command into a PlayerInfo object and hands it to each registered
 * listener. The constructor registers the PlayersInfoStorage singleton first, so every handler
 * instance updates that storage before any listener added later. Listeners are held in a libGDX
 * Array and removed by identity.
 */
package com.albevio.stickers.screen.network.command.in.game;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.screen.network.listener.playerinfo.PlayerInfoListener;
import com.albevio.stickers.screen.network.listener.playerinfo.PlayerInfoSubject;
import com.albevio.stickers.screen.network.player.PlayerInfo;
import com.albevio.stickers.screen.network.player.PlayersInfoStorage;

import ua.com.lorletia.simplencm.IncomingCommandHandler;

public class PlayerInfoAnswerHandler implements IncomingCommandHandler, PlayerInfoSubject {

    private Array<PlayerInfoListener> PlayerInfoListeners = new Array<PlayerInfoListener>();

    public PlayerInfoAnswerHandler() {
        addPlayerInfoListener(PlayersInfoStorage.getInstance());
    }

    @Override
    public void addPlayerInfoListener(PlayerInfoListener l) {
        PlayerInfoListeners.add(l);
    }

    @Override
    public void removePlayerInfoListener(PlayerInfoListener l) {
        PlayerInfoListeners.removeValue(l, true);
    }

    @Override
    public void notifyPlayerInfoListeners(PlayerInfo info) {
        for(PlayerInfoListener l: PlayerInfoListeners){
            l.playerInfo(info);
        }
    }

    @Override
    public void onCommand(String cmd) {
        String[] cmdParts = cmd.split("_");
        PlayerInfo info = new PlayerInfo();
        info.loadFromStringInfo(cmdParts[2]);
        notifyPlayerInfoListeners(info);

    }
}
