/*
 * A GameButton with an empty localized caption, drawn with the bid play region and sized to 91.66%
 * by 13.75% of the screen.
 */
package com.albevio.stickers.screen.bid;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;

public class BidButton extends GameButton {

    public BidButton() {
        super(Localize.getInstance().localized(""));
        setDrawable(Assets.getInstance().getTextureRegion("bid", "play"));
        setSize(Gdx.graphics.getWidth() * 0.9166f,
                Gdx.graphics.getHeight() * 0.1375f);
    }
}
