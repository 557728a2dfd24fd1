package com.albevio.stickers.screen.box.panel;

import com.albevio.stickers.screen.box.BoxItem;

/**
 * Callback receiving the box that the carousel has snapped onto.
 */
public interface ChooseBoxListener {

    public void boxChoosed(BoxItem box);

}
