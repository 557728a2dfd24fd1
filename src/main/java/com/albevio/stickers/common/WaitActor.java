/*
 * A loading spinner, a fifth of the screen width on each side, that turns a full circle every five
 * seconds forever.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.albevio.stickers.manager.Assets;

public class WaitActor extends Actor {

    private TextureRegion loader;

    public WaitActor() {
        loader = Assets.getInstance().getTextureRegion("load", "loader");
        setSize(Gdx.graphics.getWidth() / 5, Gdx.graphics.getWidth() / 5);
        addAction(Actions.forever(Actions.rotateBy(360f, 5f)));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Passing half the size as the origin makes the region rotate around its center instead of
        // its bottom-left corner.
        batch.draw(loader, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
