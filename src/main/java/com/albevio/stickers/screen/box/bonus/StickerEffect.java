/*
 * Plays a burst of ten randomly picked stickers that spin, grow and rise from near the bottom of
 * the screen. The group removes itself after 1.5 s, the shortest possible sticker duration, so it
 * disappears while every sticker is still animating. StickerActor draws its texture region
 * straight from the actor's position, size, scale and rotation.
 */
package com.albevio.stickers.screen.box.bonus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.albevio.stickers.manager.Assets;

public class StickerEffect extends Group {

    public StickerEffect() {
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        for (int i = 0; i < 10; i++) {
            // MathUtils.random(0, 10) is inclusive, so the sticker name list must hold at least 11
            // entries, and repeats are possible.
            addActor(new StickerActor(Assets.getInstance().getStickerNames().get(MathUtils.random(0, 10))));
        }
        addAction(Actions.sequence(Actions.delay(1.5f), Actions.removeActor()));
    }

    class StickerActor extends Actor {

        private TextureRegion stickerRegion;

        public StickerActor(String stickerName) {
            // Starts at a quarter of the base sticker ratios; the sizeTo below grows to three
            // times them, twelve times the starting size.
            setSize(Gdx.graphics.getWidth() * 0.1343f / 4,
                    Gdx.graphics.getHeight() * 0.1881f / 4);
            // x scales the centred position by a random 0.5–1.5 so stickers spread left and right;
            // y is one eighth of the free height.
            setPosition((Gdx.graphics.getWidth() - getWidth()) / 2 * MathUtils.random(0.5f, 1.5f), (Gdx.graphics.getHeight() - getHeight()) / 8);
            stickerRegion = Assets.getInstance().getStickerRegion(stickerName);
            float time = MathUtils.random(1.5f, 3.5f);
            // One shared random time makes spin (up to 720 degrees), growth and rise finish
            // together.
            addAction(Actions.parallel(Actions.rotateBy(MathUtils.random(0, 360 * 2), time),
                    Actions.sizeTo(Gdx.graphics.getWidth() * 0.1343f * 3,
                            Gdx.graphics.getHeight() * 0.1881f * 3, time),
                    Actions.moveBy(0, Gdx.graphics.getHeight(), time)));
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            // Putting the origin at half width and height makes rotation and scale pivot around
            // the sticker's centre.
            batch.draw(stickerRegion,
                    getX(),
                    getY(),
                    getWidth() / 2, getHeight() / 2,
                    getWidth(),
                    getHeight(),
                    getScaleX(),
                    getScaleY(),
                    getRotation());
        }

    }

}
