/*
 * Plain holder for a sticker's cost and names; toString prints one field per line, and
 * stickerGroup starts as an empty string, not null.
 */
package com.albevio.stickers.sticker;

public class TransferData {

    public int cost;
    public String packName;
    public String stickerGroup = "";
    public String imageName;
    public String stickerName;

    public String toString(){
        return "cost = " + cost + "\npackName = " + packName + "\nimageName = " +
                imageName + "\nstickerName = " + stickerName + "\nstickerGroup = " + stickerGroup;
    }

}
