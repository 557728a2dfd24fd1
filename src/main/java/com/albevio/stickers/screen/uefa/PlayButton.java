/*
 * Builds the large square start button from the "uefa" atlas, used by the game screen as its play
 * control.
 */
package com.albevio.stickers.screen.uefa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.manager.Assets;

public class PlayButton extends GameButton {
    public PlayButton() {
        super("");
        TextureRegion play = Assets.getInstance().getTextureRegion("uefa", "start");
        setDrawable(play);
        // Side is 41.66% of screen width on both axes, so a 1080 px wide screen gives a square of
        // about 450 px.
        setSize(Gdx.graphics.getWidth()*0.4166f, Gdx.graphics.getWidth()*0.4166f);
        setLessPercent(3);
    }
}
