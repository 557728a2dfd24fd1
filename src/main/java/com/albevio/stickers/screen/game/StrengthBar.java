/*
 * Animates a power meter whose fill bounces between 0 and 1 in steps of 0.1 while changing is on,
 * and holds its value after stopChanging so the caller can read it. act adds up frame time and
 * calls nextIteration once the delay set by setSpeed is reached. draw stacks the background, a
 * slice of the foreground cut to the current value, and an overlay on top. startChanging restarts
 * the value from 0.
 */
package com.albevio.stickers.screen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.manager.Assets;

public class StrengthBar extends Actor {
    private TextureRegion foreground, background, emptyBackground;
    private TextureRegion[] progressParts;
    /**
     * The sign of dPercent is the current direction; startChanging does not reset it.
     */
    float dPercent = 0.1f, deltaTime = 0;
    private float
            progressPercent = 0.0f,
            delayBetweenIterations = 0.01f;

    private boolean needChangeProgress = true;

    public StrengthBar() {
        background = Assets.getInstance().getTextureRegion("game", "strength-background");
        foreground = Assets.getInstance().getTextureRegion("game", "strength-foreground");
        emptyBackground = Assets.getInstance().getTextureRegion("game", "strength-background-empty");
        initProgressParts();
        setSize(Gdx.graphics.getWidth() * 0.625f, Gdx.graphics.getHeight() * 0.05f);
    }

    private void initProgressParts() {
        // Slot i + 1 holds a slice i% as wide as the foreground, so slot 100 is 99% wide and slot
        // 0 stays empty.
        progressParts = new TextureRegion[101];
        for (int i = 0; i < 100; i++) {
            progressParts[i + 1] = new TextureRegion(foreground, 0, 0, (int) (foreground.getRegionWidth() * i / 100f), foreground.getRegionHeight());
        }
    }

    public void setSpeed(int speedMultiplier) {
        if (speedMultiplier <= 1) {
            // Examples: a multiplier of 1 gives one step every 0.15 s, 2 gives 0.0675 s; 0 divides
            // as floats into infinity, so the bar never steps.
            delayBetweenIterations = 0.15f / speedMultiplier;
        } else {
            delayBetweenIterations = 0.135f / speedMultiplier;
        }
    }

    public float getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(float progressPercent) {
        this.progressPercent = progressPercent;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        setColor(getColor());
        batch.draw(background, getX(), getY(), getWidth(), getHeight());
        // Example: progress 0.37 picks slot 37, the 36% slice, drawn 0.99 * 0.37 of the bar's
        // width; at 0 the guard skips the empty slot 0.
        int partIndex = (int) (progressPercent * 100);
        if (partIndex > 0) {
            batch.draw(progressParts[partIndex], getX(), getY(), 0.99f * (getWidth() * progressPercent), getHeight());
        }
        // The overlay is drawn last so it covers the fill.
        batch.draw(emptyBackground, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }


    @Override
    public void act(float delta) {
        if (needChangeProgress) {
            deltaTime += delta;
            if (deltaTime >= delayBetweenIterations) {
                nextIteration();
                // Any time beyond the delay is dropped, so there is at most one step per frame
                // however long the frame was.
                deltaTime = 0;
            }
        }
        super.act(delta);
    }

    private void nextIteration() {
        // Direction flips at either end. Trace from 0 with dPercent 0.1: the first call flips it
        // to -0.1, goes to -0.1 and clamps back to 0; the next call flips again and moves to 0.1.
        if (progressPercent > 0.99f || progressPercent < 0.01f) {
            dPercent *= -1.0f;
        }

        progressPercent += dPercent;
        if (progressPercent < 0) {
            progressPercent = 0;
        }
        if (progressPercent > 1) {
            progressPercent = 1;
        }
    }

    public void stopChanging() {
        needChangeProgress = false;
    }

    public void startChanging() {
        progressPercent = 0;
        needChangeProgress = true;
    }

    public boolean isChangingNow() {
        return needChangeProgress;
    }
}
