/*
 * Names a sticker box such as "box3"; the name yields the atlas pack name and the box number.
 */
package com.albevio.stickers.manager.box;

import com.badlogic.gdx.utils.Array;

/**
 * Box of stickers
 */
public class Box {
    private String name;
    private Array<String> stickerNames;

    public Box(String name) {
        this.name = name;
    }

    public String getPackName() {
        // Box 13 is loaded from the "box13b" pack; every other box uses its own name.
        return name.equals("box13") ? "box13b" : name;
    }

    public Array<String> getStickerNames() {
        return stickerNames;
    }

    public int getBoxNumber() {
        // Drops the three-letter "box" prefix, so "box12" gives 12; a non-numeric rest throws
        // NumberFormatException.
        return Integer.parseInt(name.substring(3, name.length()));
    }
}
