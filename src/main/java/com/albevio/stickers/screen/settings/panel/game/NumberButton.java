/*
 * A picker button for one game count. It is sized from the screen and uses texture regions from
 * the "settings" atlas named after the number, one with an "-active" suffix and one without.
 */
package com.albevio.stickers.screen.settings.panel.game;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.screen.settings.StateButton;

public class NumberButton extends StateButton {

    private int number;
    public NumberButton(int number) {
        super(
            Assets.getInstance().getTextureRegion("settings", number + "-active"),
            Assets.getInstance().getTextureRegion("settings", number + ""),
            ""
        );
        setSize(Gdx.graphics.getWidth() * 0.0937f, Gdx.graphics.getHeight() * 0.045f);
        // The value that NumberList.setActive matches against the stored game count.
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
