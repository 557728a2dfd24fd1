package com.albevio.stickers.screen.album.money;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.manager.Assets;

public class MoneyIcon extends Actor {

    /**
     * Coin side length tied to screen width so the icon scales with resolution.
     */
    public static final float COIN_SIZE = Gdx.graphics.getWidth() * 0.041f;
    private TextureRegion iconRegion = Assets.getInstance().getTextureRegion("album", "money");

    public MoneyIcon() {
        setSize(COIN_SIZE, COIN_SIZE);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Uses the actor's own colour and the parent's alpha so fades or tints applied to the icon
        // or its group are applied when drawing.
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(iconRegion, getX(), getY(), getWidth(), getHeight());
    }
}
