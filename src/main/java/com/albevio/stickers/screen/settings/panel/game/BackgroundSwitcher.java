/*
 * Background picker: a group with left and right arrows and a centred preview inside a lining
 * image. Each arrow click steps the preview by one and at once saves the new number to
 * GamePreferences. setActiveBackground only changes the preview and saves nothing, so it can show
 * a stored value without writing it back.
 */
package com.albevio.stickers.screen.settings.panel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.sticker.Arrow;

public class BackgroundSwitcher extends Group {

    private Arrow leftArrow;
    private Arrow rightArrow;
    private BackgroundShower backgroundShower;

    public BackgroundSwitcher() {
        setSize(Gdx.graphics.getWidth() * 0.7937f, Gdx.graphics.getHeight() * 0.3375f);

        createArrows();

        // The lining is added before the preview, so the group draws the preview on top of its
        // frame.
        createBackgroundShowerLining();

        createBackgroundShower();
    }

    private void saveCurrentBackground() {
        GamePreferences.getInstance().setCurrentBackground(backgroundShower.getCurrentNumber());
    }

    private void createArrows() {
        leftArrow = new Arrow("left", false);
        leftArrow.addListener(new LeftArrowClickListener());
        leftArrow.setSize(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.1f);
        // getY() is still 0 during construction, so this centres the arrow vertically in local
        // coordinates: on an 800-pixel-tall screen, (270 - 80) / 2 gives 95.
        leftArrow.setY(getY() + getHeight() / 2 - leftArrow.getHeight() / 2);
        addActor(leftArrow);

        rightArrow = new Arrow("right", false);
        rightArrow.setSize(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.1f);
        rightArrow.addListener(new RightArrowClickListener());
        rightArrow.setY(leftArrow.getY());
        // Places the right arrow flush against the group's right edge, mirroring the left arrow at
        // x = 0.
        rightArrow.setX(getWidth() - rightArrow.getWidth());
        addActor(rightArrow);
    }

    private void createBackgroundShower() {
        backgroundShower = new BackgroundShower();
        backgroundShower.setPosition((getWidth() - backgroundShower.getWidth()) / 2,
                (getHeight() - backgroundShower.getHeight()) / 2);
        addActor(backgroundShower);
    }

    private void createBackgroundShowerLining() {
        TextureRegion backgroundLining = Assets.getInstance().getTextureRegion("settings", "game-back-stub");
        Image backgroundShowerLining = new Image(backgroundLining);
        backgroundShowerLining.setSize(Gdx.graphics.getWidth() * 0.3354f, Gdx.graphics.getHeight() * 0.3362f);
        backgroundShowerLining.setPosition((getWidth() - backgroundShowerLining.getWidth()) / 2,
                (getHeight() - backgroundShowerLining.getHeight()) / 2);
        addActor(backgroundShowerLining);
    }

    /**
     * Does not save to preferences, unlike the arrow clicks.
     */
    public void setActiveBackground(int currentBackground) {
        backgroundShower.setCurrentNumber(currentBackground);
    }

    class LeftArrowClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            backgroundShower.prevBackground();
            // Saves right after stepping, so the stored background always matches the preview.
            saveCurrentBackground();
        }
    }

    class RightArrowClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            backgroundShower.nextBackground();
            saveCurrentBackground();
        }
    }
}
