/*
 * Shows an integer price as a centered grey label drawn over an album background image, with a
 * font sized from the screen height. The constructor builds the style once, and setPrice only
 * swaps the text.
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

public class StickerPrice extends Label {

    /**
     * Field initializers run after the super call but before the rest of the constructor, so this
     * region is set when the style is built below.
     */
    private TextureRegion background = Assets.getInstance().getTextureRegion("album", "price-background");

    public StickerPrice(int price){
        super("" + price, Assets.getInstance().getSkin());
        // Integer division: an 800-pixel-tall screen gives a size of 800 / 40 = 20.
        TextUtils.setFont(this, "Roboto-Black", Gdx.graphics.getHeight() / 40);
        // The style is copied before it is changed, so the skin's own style object keeps its
        // values.
        LabelStyle lStyle = new LabelStyle(getStyle());
        lStyle.fontColor = GraphicUtils.createColor(85, 85, 85);
        lStyle.background = new TextureRegionDrawable(background);
        setStyle(lStyle);
        // The number sits in the middle of the background.
        setAlignment(Align.center);
    }

    public StickerPrice(){
        this(0);
    }

    public void setPrice(int price){
        setText("" + price);
    }

}
