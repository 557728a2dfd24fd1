/*
 * Draws a square loading image that spins without end, with a percentage label centred on it. The
 * loader's size comes from the screen width. The constructor adds a rotation action that never
 * stops. draw passes the actor's rotation to the image, while the label is re-centred on each
 * frame and drawn without rotation. setProgress changes the label text only when the value differs
 * from the last one.
 */
package com.albevio.stickers.screen.fsview;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.util.TextUtils;

public class Loader extends Group {
    private TextureRegion loadingRegion = Assets.getInstance().getTextureRegion("load", "loader");
    private int currentProgress;
    private Label progressLabel;


    public Loader() {
        // Both sides use the screen width, so the loader is a square 30% of the width wide; for
        // example, a screen 1080 wide gives 324 by 324.
        setSize(Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getWidth() * 0.3f);
        initProgressLabel();

        // Turns 100 degrees per second without end; draw applies this rotation only to the image,
        // never to the label.
        addAction(Actions.forever(Actions.rotateBy(100f, 1)));
    }

    private void initProgressLabel() {
        progressLabel = new Label("0%", Assets.getInstance().getSkin()) {

        };
        TextUtils.setFont(progressLabel, "Roboto-Black", Gdx.graphics.getHeight() / 30);
        // Centres the label from the loader's current position; draw repeats this because the
        // loader is moved after it is built.
        progressLabel.setPosition(getX() + (getWidth() - progressLabel.getPrefWidth()) / 2,
                getY() + (getHeight() - progressLabel.getHeight()) / 2);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(loadingRegion, getX(), getY(), getWidth() / 2, getHeight() / 2,
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        progressLabel.setPosition(getX() + (getWidth() - progressLabel.getPrefWidth()) / 2,
                getY() + (getHeight() - progressLabel.getHeight()) / 2);
        progressLabel.draw(batch, parentAlpha);
    }

    public void setProgress(int progress) {
        // Skips setText when the value is unchanged, since the update task calls this every 0.1
        // seconds.
        if (progress != currentProgress) {
            currentProgress = progress;
            progressLabel.setText(currentProgress + "%");
        }
    }
}
