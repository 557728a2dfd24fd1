/*
 * Label that shows a seat's turn number as a Roman numeral; only 1 to 4 produce text, and the raw
 * int is kept so callers can read the order back.
 */
package com.albevio.stickers.screen.uefa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.util.TextUtils;

public class RomeNumber extends Label {
    /**
     * -1 marks "no number"; it shows as an empty label.
     */
    private int number = -1;

    public RomeNumber() {
        super("", Assets.getInstance().getSkin());
        // Integer division: a 1920 px tall screen gives font size 48.
        TextUtils.setFont(this, "Roboto-Black", Gdx.graphics.getHeight()/40);
    }

    public void setNumber(int number) {
        this.number = number;
        // Any value outside 1 to 4, including -1, blanks the text but is still stored in number.
        switch (number) {
            case 1:
                setText("I");
                break;
            case 2:
                setText("II");
                break;
            case 3:
                setText("III");
                break;
            case 4:
                setText("IV");
                break;
            default:
                setText("");
                break;
        }
    }

    public int getNumber() {
        return number;
    }
}
