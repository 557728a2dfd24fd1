/*
 * Static helpers that build a box from its number, make a box current through Assets, record its
 * sticker count in GamePreferences and give a price multiplier per box.
 */
package com.albevio.stickers.manager.box;

import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.preferences.GamePreferences;

/**
 * Static class for box getting
 */
public class Boxes {
    public static final int MIN_BOX_NUMBER = 1;
    public static final int MAX_BOX_NUMBER = 15;

    /**
     * Needs a box already loaded through setBox or Assets.loadBox.
     */
    public static int getBoxNumber() {
        return Assets.getInstance().getBox().getBoxNumber();
    }

    public static void setBox(Box box) {
        // Must run first, so getBoxNumber and the sticker names below describe the new box.
        Assets.getInstance().loadBox(box);
        GamePreferences.getInstance().setStickerCountInBox(getBoxNumber(), Assets.getInstance().getStickerNames().size);
    }

    public static Box getBoxByNumber(int boxNumber) {
        // For example 7 gives "box7".
        return new Box("box" + boxNumber);
    }

    /**
     * Box 5 gives 4 and box 14 gives 7; any number not listed, such as 12, falls to the default of
     * 1.
     */
    public static int getSellMultiplier(int boxNumber) {
        final int multiplier;
        switch (boxNumber) {
            case 1:
            case 2:
                multiplier = 3;
                break;
            case 3:
            case 5:
            case 7:
                multiplier = 4;
                break;
            case 4:
            case 6:
            case 8:
                multiplier = 5;
                break;
            case 9:
            case 10:
            case 13:
            case 11:
                multiplier = 6;
                break;
            case 14:
            case 15:
                multiplier = 7;
                break;
            default:
                multiplier = 1;
        }
        return multiplier;
    }
}
