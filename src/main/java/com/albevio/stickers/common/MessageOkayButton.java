/*
 * An OK button with the common "message-ok-button" image, about 42% of the screen width by about
 * 7% of the screen height. It keeps the default 2% press shrink.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.manager.Assets;

public class MessageOkayButton extends GameButton {

    public MessageOkayButton(){
        super("");
        setDrawable(Assets.getInstance().getTextureRegion("common", "message-ok-button"));
        setSize(Gdx.graphics.getWidth() * 0.4167f,
                Gdx.graphics.getHeight() * 0.0723f);
    }
}
