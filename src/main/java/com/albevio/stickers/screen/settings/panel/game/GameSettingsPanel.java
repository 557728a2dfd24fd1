/*
 * Builds the game settings tab: four checkboxes, a picker for "change background every N games"
 * and a background chooser, each placed at a fraction of the panel's size. The constructor creates
 * the checkboxes first because the picker's caption takes its x from the sound checkbox. It then
 * calls refresh to copy the stored preferences into the widgets. Each click listener reads its
 * widget's state and writes it straight to GamePreferences, so the tab needs no separate save
 * step. The auto change checkbox decides which group is shown: the picker row when it is on, the
 * background chooser and its caption when it is off.
 */
package com.albevio.stickers.screen.settings.panel.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.screen.settings.panel.SettingsPanel;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class GameSettingsPanel extends SettingsPanel{

    private GameCheckbox soundCheckbox;
    private GameCheckbox musicCheckbox;
    private GameCheckbox autoBackground;
    private GameCheckbox animatedHand;
    private NumberList autoBackgroundChanger;
    private BackgroundSwitcher backgroundSwitcher;
    /**
     * Widgets switched together by makeAutoItemsVisible: the "Change background every" caption,
     * the number picker, the "games" caption and the background switcher.
     */
    private Array<Actor> actorsToAutoBackground;
    private Label backgroundSwitcherLabel;
    public GameSettingsPanel() {
        createCheckboxes();
        createAutoChangeBackgroundCounter();
        refresh();
    }

    /**
     * Shows or hides the auto change row, and gives the background switcher and its caption the
     * opposite visibility.
     */
    private void makeAutoItemsVisible(boolean isVisible) {
        for(Actor toAuto : actorsToAutoBackground) {
            toAuto.setVisible(isVisible);
        }
        // These calls run after the loop, so the switcher, which is also in the list, ends up
        // hidden when auto change is on and shown when it is off.
        backgroundSwitcher.setVisible(!isVisible);
        backgroundSwitcherLabel.setVisible(!isVisible);
    }

    private void createCheckboxes() {
        soundCheckbox = new GameCheckbox(Localize.getInstance().localized("Smash sounds"));
        soundCheckbox.addListener(new SoundClickListener());
        soundCheckbox.setPosition(getWidth() * 0.0454f, getHeight() * 0.7430f);
        addActor(soundCheckbox);

        musicCheckbox = new GameCheckbox(Localize.getInstance().localized("Music"));
        musicCheckbox.addListener(new MusicClickListener());
        // Right-aligns the music checkbox on the sound checkbox's row. Its x is the panel width
        // minus the checkbox width minus 3% of the screen width.
        musicCheckbox.setPosition(getWidth() - musicCheckbox.getWidth() - Gdx.graphics.getWidth() * 0.030f, soundCheckbox.getY());
        addActor(musicCheckbox);

        animatedHand = new GameCheckbox(Localize.getInstance().localized("Animated hand"));
        animatedHand.addListener(new AnimatedHandListener());
        animatedHand.setPosition(getWidth() * 0.0454f, getHeight() * 0.6418f);
        addActor(animatedHand);

        autoBackground = new GameCheckbox(Localize.getInstance().localized("Auto change background"));
        autoBackground.addListener(new AutoBackgroundClickListener());
        autoBackground.setPosition(getWidth() * 0.0454f, getHeight() * 0.5518f);
        addActor(autoBackground);
    }

    private void createAutoChangeBackgroundCounter() {
        actorsToAutoBackground = new Array<Actor>(3);
        Label changeBackgroundEvery = new Label(Localize.getInstance().localized("Change background every"), Assets.getInstance().getSkin());
        // The font size uses integer division, so a 1100 pixel tall screen gives size 20.
        TextUtils.setFont(changeBackgroundEvery, "Roboto-Regular", Gdx.graphics.getHeight() / 55);
        TextUtils.setTextColor(changeBackgroundEvery, GraphicUtils.createColor(85, 85, 85));
        changeBackgroundEvery.setPosition(soundCheckbox.getX(), getHeight() * 0.4782f);
        addActor(changeBackgroundEvery);
        actorsToAutoBackground.add(changeBackgroundEvery);

        autoBackgroundChanger = new NumberList();
        // Puts the picker 2% of the screen width right of the caption and centres it vertically on
        // the caption. For example, a 30 pixel caption and a 20 pixel picker give an offset of 5.
        autoBackgroundChanger.setPosition(changeBackgroundEvery.getX() + changeBackgroundEvery.getPrefWidth() + Gdx.graphics.getWidth() * 0.02f, changeBackgroundEvery.getY() + (changeBackgroundEvery.getPrefHeight() - autoBackgroundChanger.getHeight()) / 2);
        addActor(autoBackgroundChanger);
        actorsToAutoBackground.add(autoBackgroundChanger);

        Label gamesLabel = new Label(Localize.getInstance().localized("games"), Assets.getInstance().getSkin());
        TextUtils.setFont(gamesLabel, "Roboto-Regular", Gdx.graphics.getHeight() / 55);
        TextUtils.setTextColor(gamesLabel, GraphicUtils.createColor(85, 85, 85));
        // Places the "games" caption after the picker with the same 2% gap, on the first caption's
        // baseline.
        gamesLabel.setPosition(autoBackgroundChanger.getX() + autoBackgroundChanger.getWidth() + Gdx.graphics.getWidth() * 0.02f, changeBackgroundEvery.getY());
        addActor(gamesLabel);
        actorsToAutoBackground.add(gamesLabel);

        backgroundSwitcherLabel = new Label(Localize.getInstance().localized("Choose background"), Assets.getInstance().getSkin());
        TextUtils.setFont(backgroundSwitcherLabel, "Roboto-Regular", Gdx.graphics.getHeight() / 35);
        TextUtils.setTextColor(backgroundSwitcherLabel, GraphicUtils.createColor(85, 85, 85));
        // Centres the caption horizontally from its preferred width. It uses a larger font than
        // the row captions (height / 35).
        backgroundSwitcherLabel.setPosition((getWidth() - backgroundSwitcherLabel.getPrefWidth()) / 2.0f, getHeight() * 0.4938f);
        addActor(backgroundSwitcherLabel);

        backgroundSwitcher = new BackgroundSwitcher();
        backgroundSwitcher.setPosition(getWidth() * 0.0657f, getHeight() * 0.06554f);
        addActor(backgroundSwitcher);
        actorsToAutoBackground.add(backgroundSwitcher);

    }

    @Override
    public void refresh() {
        // Pushes every stored preference into the widgets, so reopening the tab shows saved values
        // rather than whatever the widgets last held.
        soundCheckbox.setChecked(GamePreferences.getInstance().isSound());
        musicCheckbox.setChecked(GamePreferences.getInstance().isMusic());
        autoBackground.setChecked(GamePreferences.getInstance().isAutoChangeBackground());
        autoBackgroundChanger.setActive(GamePreferences.getInstance().getAutoBackgroundGameCount());
        // Runs after the checkbox is set, so visibility matches the stored flag even though
        // setChecked fires no click listener.
        makeAutoItemsVisible(GamePreferences.getInstance().isAutoChangeBackground());
        backgroundSwitcher.setActiveBackground(GamePreferences.getInstance().getCurrentBackground());
        animatedHand.setChecked(GamePreferences.getInstance().isAnimatedHand());
    }

    class SoundClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GamePreferences.getInstance().setSound(soundCheckbox.isChecked());
        }
    }

    class MusicClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GamePreferences.getInstance().setMusic(musicCheckbox.isChecked());
            // Reads the flag back from the preferences rather than from the checkbox. Music.pause
            // keeps the playback position, so turning music back on resumes the looping track.
            if(GamePreferences.getInstance().isMusic()) {
                Assets.getInstance().getMusic("data/sounds/music.mp3").setLooping(true);
                Assets.getInstance().getMusic("data/sounds/music.mp3").play();
            } else {
                Assets.getInstance().getMusic("data/sounds/music.mp3").pause();
            }
        }
    }

    class AutoBackgroundClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Switches the visible group at once and stores the flag, so refresh later restores
            // the same layout.
            boolean autobackground = autoBackground.isChecked();
            makeAutoItemsVisible(autobackground);
            GamePreferences.getInstance().setAutoChangeBackground(autobackground);
        }
    }
    class AnimatedHandListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GamePreferences.getInstance().setAnimatedHand(animatedHand.isChecked());
        }
    }
}
