/*
 * Image that shows one numbered background, looked up in the backgrounds atlas under its number as
 * text. nextBackground and prevBackground step through 1 to MAX_NUMBER, wrapping at both ends, and
 * redraw through setCurrentNumber. Its size is 95% of the lining frame drawn by
 * BackgroundSwitcher, so the frame's edge shows around it.
 */
package com.albevio.stickers.screen.settings.panel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.preferences.GamePreferences;

public class BackgroundShower extends Image {

    private static final int MAX_NUMBER = GamePreferences.MAX_BACKGROUND_COUNT;

    private int currentNumber;

    public BackgroundShower() {
        setSize(Gdx.graphics.getWidth() * 0.3354f * 0.95f, Gdx.graphics.getHeight() * 0.3362f * 0.95f);
        setCurrentNumber(1);
    }

    /**
     * Uses the number as given, with no wrapping; only the step methods keep it within 1 to
     * MAX_NUMBER.
     */
    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
        TextureRegion currentBackground = Assets.getInstance().getTextureRegion("backgrounds", "" + currentNumber);
        Drawable currentDrawable = new TextureRegionDrawable(currentBackground);
        setDrawable(currentDrawable);
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void nextBackground() {
        currentNumber++;

        // Going past MAX_NUMBER wraps to 1; prevBackground likewise wraps from 1 back to
        // MAX_NUMBER.
        if (currentNumber > MAX_NUMBER) {
            currentNumber = 1;
        }

        setCurrentNumber(currentNumber);
    }

    public void prevBackground() {
        currentNumber--;

        if (currentNumber < 1) {
            currentNumber = MAX_NUMBER;
        }

        setCurrentNumber(currentNumber);
    }
}
