/*
 * An actor that draws a texture region behind another actor. It joins either the stage or the
 * followed actor's parent, centers itself on that actor and swaps z-order with it. The region
 * starts as the menu "shadow" image and can be replaced. It is drawn only while the followed actor
 * is visible.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.manager.Assets;

public class Shadow extends Actor {

    private TextureRegion shadowRegion;
    private Actor who;

    public Shadow(Actor who, float width, float height, boolean toStage){
        this.who = who;
        // Adding to the stage needs the followed actor to be on one, so this check throws before
        // anything is added.
        if (toStage && who.getStage() == null) {
            throw new IllegalStateException("Actor hasn't have stage!");
        }
        shadowRegion = Assets.getInstance().getTextureRegion("menu", "shadow");
        setSize(width, height);
        if (toStage) {
            who.getStage().addActor(this);
        } else {
            who.getParent().addActor(this);
        }
        // Centers on the actor's position at construction time; the shadow does not follow the
        // actor if it moves later.
        setPosition(who.getX() + (who.getWidth() - getWidth()) / 2,
            who.getY() + (who.getHeight() - getHeight()) / 2);

        // Swap z-order so the shadow is drawn behind the actor
        int parentIndex = who.getZIndex();
        int shadowIndex = getZIndex();

        // The shadow was just added last, so it holds the top index. Swapping gives the shadow the
        // actor's old slot and puts the actor above it.
        setZIndex(parentIndex);
        who.setZIndex(shadowIndex);
    }

    public void setTextureRegion(TextureRegion shadowRegion) {
        this.shadowRegion = shadowRegion;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (who.isVisible()) {
            // Resets the batch tint so the region draws in its own colors, regardless of
            // parentAlpha.
            batch.setColor(Color.WHITE);
            batch.draw(shadowRegion, getX(), getY(), getWidth(), getHeight());
        }
    }
}
