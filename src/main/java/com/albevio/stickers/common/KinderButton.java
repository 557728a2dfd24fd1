/*
 * A game button showing the album "kinder" image at a size relative to the screen width, for
 * example about 70 by 88 on a 720-wide screen. It keeps the default 2% press shrink.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.manager.Assets;

public class KinderButton extends GameButton {

    public KinderButton(){
        setDrawable(Assets.getInstance().getTextureRegion("album", "kinder"));
        setSize((Gdx.graphics.getWidth() * 0.1458f) / 1.5f,
                (Gdx.graphics.getWidth() * 0.1833f) / 1.5f);
    }
}
