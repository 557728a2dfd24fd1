/*
 * Shows a sticker price as a centered label drawn over the album's price-background texture, with
 * font size tied to screen height.
 */
package com.albevio.stickers.sticker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class StickersPrice extends Label {

    private TextureRegion background;

    public StickersPrice(int price){
        super(""+price, Assets.getInstance().getSkin());
        background = Assets.getInstance().getTextureRegion("album", "price-background");
        // Integer division sets the font size, e.g. a 1080 px tall screen gives 33.
        TextUtils.setFont(this, "TagirCTT_Normal", Gdx.graphics.getHeight() / 32);
        // Changes go to a copy, so the style object getStyle() returned stays unchanged.
        LabelStyle lStyle = new LabelStyle(getStyle());
        lStyle.fontColor = GraphicUtils.createColor(85,85,85);
        lStyle.background = new TextureRegionDrawable(background);
        setStyle(lStyle);
        setAlignment(Align.center);
    }
}
