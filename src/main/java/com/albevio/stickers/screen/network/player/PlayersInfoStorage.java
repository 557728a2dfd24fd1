/*
 * Eagerly created singleton that gathers PlayerInfo records arriving through the listener
 * callback, keeping one entry per id in ascending id order. synchronize resets an update counter
 * and sends an UpdateCommand, and isSynchronized reports once enough callbacks have arrived to
 * cover the game's maxUsers. Lookups by id or sorted position, a minimum sticker count and
 * conversion to Player objects all read the same shared list.
 */
package com.albevio.stickers.screen.network.player;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.network.Network;
import com.albevio.stickers.screen.network.command.out.game.UpdateCommand;
import com.albevio.stickers.screen.network.listener.playerinfo.PlayerInfoListener;

public class PlayersInfoStorage implements PlayerInfoListener {
    private static PlayersInfoStorage instance = new PlayersInfoStorage();

    private PlayersInfoStorage() {}

    public static PlayersInfoStorage getInstance() {
        return instance;
    }
    /**
     * Sorted ascending by id after each insertion, so getInfoByNumber(0) returns the lowest id.
     */
    private Array<PlayerInfo> infos = new Array<>();

    private int activeUefaPlayerId;

    public int getActiveUefaPlayerId() {
        return activeUefaPlayerId;
    }

    public void setActiveUefaPlayerId(int activeUefaPlayerId) {
        this.activeUefaPlayerId = activeUefaPlayerId;
    }

    public int getPlayerCount() {
        return infos.size;
    }

    @Override
    public void playerInfo(PlayerInfo playerInfo) {
        // Counted on every call, including updates to an existing entry.
        updateCount++;

        for(PlayerInfo currentInfo : infos) {
            if(currentInfo.getPlayerId() == playerInfo.getPlayerId()) {
                // Only stickers are merged; the stored name is kept and the incoming object is
                // dropped.
                playerInfo.copyTo(currentInfo);
                return;
            }
        }
        // Example: stored ids [2,5] plus a new 3 become [2,3,5] after the sort.
        infos.add(playerInfo);
        infos.sort();
    }

    @Override
    public String toString() {
        String result = "";

        for(PlayerInfo playerInfo : infos) {
            result += playerInfo;
            result += "\n";
        }

        return result;
    }

    public void setBidStickers(Array<String> bidStickers) {
        // Stores the given Array itself, so later changes by the caller show up here; throws if
        // this player has no entry yet.
        getMyInfo().setBidStickers(bidStickers);
    }

    public PlayerInfo getMyInfo() {
        return getInfoById(Network.getInstance().getPlayerId());
    }

    public PlayerInfo getInfoById(int playerId) {
        for(PlayerInfo playerInfo : infos) {
            if(playerInfo.getPlayerId() == playerId) {
                return playerInfo;
            }
        }
        throw new IllegalArgumentException("No player with id "+playerId+" found!");
    }

    public void setId(int id) {
        // Seeds the own entry only while storage is empty, using the locally saved name; going
        // through playerInfo also bumps updateCount.
        if(getPlayerCount() == 0) {
            PlayerInfo info = new PlayerInfo();
            info.setPlayerId(id);
            info.setPlayerName(PlayerStorage.getInstance().loadMyPlayer().getPlayerName());
            playerInfo(info);
        }
    }

    /**
     * Neither updateCount nor the active player id is reset.
     */
    public void clear() {
        infos.clear();
    }

    public PlayerInfo getInfoByNumber(int order) {
        return infos.get(order);
    }

    private int updateCount;

    public void synchronize() {
        // Reset before sending so each reply to this request is counted.
        updateCount = 0;
        Network.getInstance().sendCommand(new UpdateCommand());
    }

    public boolean isSynchronized() {
        // Example: with maxUsers 4 this turns true after the fourth callback; repeat callbacks for
        // one player count too.
        return updateCount >= Network.getInstance().gameInfo.maxUsers;
    }

    /**
     * Smallest bid list size over the stored players, 0 when there are none; sizes 3, 1, 2 give 1.
     */
    public int getMinimalStickerCount() {
        int toReturn = 0;
        if(getPlayerCount() == 0) {
           toReturn = 0;
        } else {
            toReturn = infos.get(0).getBidStickers().size;
            for(PlayerInfo info : infos) {
                if(info.getBidStickers().size < toReturn) {
                    toReturn = info.getBidStickers().size;
                }
            }
        }
        return toReturn;
    }

    public void update() {
        synchronize();
    }

    /**
     * Builds new Player objects, clearing each one's sticker list and adding the stored sticker
     * strings one by one rather than handing over the stored Array.
     */
    public Array<Player> getPlayers() {
        Array<Player> toReturn = new Array<Player>();
        for(PlayerInfo info : infos) {
            Player player = new Player();
            player.setPlayerId(info.getPlayerId());
            player.setPlayerName(info.getPlayerName());
            player.getStickers().clear();
            for(String sticker : info.getBidStickers()) {
                player.getStickers().add(sticker);
            }
            toReturn.add(player);
        }
        return toReturn;
    }
}
