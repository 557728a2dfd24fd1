/*
 * Holds one player's id, name and bid stickers, and converts them to and from a comma-separated
 * text form such as playerId:3,stickers:a|b,playerName:Ann. Equality and ordering look only at the
 * id, which lets PlayersInfoStorage match and sort entries by it.
 */
package com.albevio.stickers.screen.network.player;

import com.badlogic.gdx.utils.Array;

public class PlayerInfo implements Comparable<PlayerInfo> {
    private String playerName;
    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    private int playerId;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    /**
     * Copies only the sticker strings, replacing the target's list contents in place; the target's
     * id and name stay as they were.
     */
    public void copyTo(PlayerInfo playerInfo) {
        playerInfo.getBidStickers().clear();
        for(String sticker : bidStickers) {
            playerInfo.getBidStickers().add(sticker);
        }
    }
    private Array<String> bidStickers = new Array<>();

    public Array<String> getBidStickers() {
        return bidStickers;
    }

    public void setBidStickers(Array<String> bidStickers) {
        this.bidStickers = bidStickers;
    }

    @Override
    public String toString() {
        return getStringInfo();
    }
    /**
     * Stickers are joined with | and no trailing separator; an empty list gives stickers: with
     * nothing after the colon.
     */
    public String getStringInfo() {
        String stickers = "";
        for(int i = 0; i < bidStickers.size; i++) {
            String sticker = bidStickers.get(i);
            stickers += sticker;
            if(i != bidStickers.size-1) {
                stickers += "|";
            }
        }
        return "playerId:" + playerId + ",stickers:"+stickers+",playerName:"+playerName;
    }
    /**
     * Fields are read by position, not by key: part 0 is the id, 1 the stickers, 2 the name. Parts
     * past the third are ignored, and a shorter string leaves the remaining fields unchanged.
     */
    public void loadFromStringInfo(String info) {
        String[] parts = info.split(",");
        for(int i = 0; i < parts.length; i++) {
            String currentPart = parts[i];
            switch(i) {
                case 0: loadPlayerId(currentPart); break;
                case 1: loadStickers(currentPart); break;
                case 2: loadPlayerName(currentPart); break;
            }
        }
    }

    private void loadPlayerName(String part) {
        // Takes all the text after the first colon, which is empty for an empty name. A part
        // without a colon throws ArrayIndexOutOfBoundsException.
        playerName = part.split(":", 2)[1];
    }

    private void loadStickers(String part) {
        bidStickers.clear();
        // For "stickers:" split drops the trailing empty string, leaving length 1, so the list
        // stays empty instead of holding one blank sticker.
        String[] stickerParts = part.split(":");
        if(stickerParts.length >= 2) {
            // The pipe is escaped because split takes a regular expression.
            for(String sticker : stickerParts[1].split("\\|")) {
                bidStickers.add(sticker);
            }
        }
    }

    private void loadPlayerId(String part) {
        // A non-numeric value throws NumberFormatException.
        playerId = Integer.parseInt(part.split(":")[1]);
    }

    @Override
    public boolean equals(Object obj) {
        // Null also fails instanceof and so throws here instead of returning false.
        if(!(obj instanceof PlayerInfo)) {
            throw new IllegalArgumentException(obj + " isnt' instance of "+getClass());
        }
        PlayerInfo other = (PlayerInfo)obj;

        return other.getPlayerId() == this.playerId;
    }


    @Override
    public int compareTo(PlayerInfo o) {
        // Orders ascending by id.
        return this.getPlayerId() - o.getPlayerId();
    }
}
