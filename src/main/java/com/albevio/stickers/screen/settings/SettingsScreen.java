/*
 * Builds the settings screen: two tab buttons switch between a game panel and a profile panel that
 * sit at the same spot, with back, FAQ and clear-progress buttons around them. The constructor's
 * steps depend on each other's positions, since the FAQ button takes the back button's Y and the
 * title is centred on the FAQ button. A ButtonGroup keeps exactly one tab checked, and the shared
 * tab listener shows the panel that matches the game tab's state. show() applies the stored page
 * choice again and refreshes both panels. Back presses go through a return listener kept in
 * GamePreferences, which the FAQ click sets so that it reopens this screen.
 */
package com.albevio.stickers.screen.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.AnswerDialog;
import com.albevio.stickers.common.BackButton;
import com.albevio.stickers.common.FAQButton;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.screen.settings.panel.SettingsPanel;
import com.albevio.stickers.screen.settings.panel.game.GameSettingsButton;
import com.albevio.stickers.screen.settings.panel.game.GameSettingsPanel;
import com.albevio.stickers.screen.settings.panel.profile.ProfileSettingsButton;
import com.albevio.stickers.screen.settings.panel.profile.ProfileSettingsPanel;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class SettingsScreen extends AbstractScreen {

    private GameSettingsButton gameSettingsButton;
    private ProfileSettingsButton profileSettingsButton;
    private Label settingsTitleLabel;
    private BackButton backButton;
    private GameButton clearPreferencesButton;
    private FAQButton faqButton;

    /**
     * Both panels share one position and only one is visible at a time; which one is shown follows
     * the checked tab.
     */
    private SettingsPanel gamePanel;
    private SettingsPanel profilePanel;

    public SettingsScreen() {
        super("settings-screen");

        setBackground(Assets.getInstance().getTextureRegion("common", "background"));

        createSettingsPanels();

        // Must run before createFaqButton and createTitleLabel, because those read the back
        // button's and FAQ button's positions.
        createButtons();

        createFaqButton();

        createTitleLabel();

        createClearPreferencesButton();
    }

    private void createButtons() {
        createBackButton();

        createGameSettingsButton();

        createProfileSettingsButton();

        // Max and min check counts of 1 make the tabs exclusive: checking one unchecks the other,
        // and clicking the checked tab cannot leave both unchecked.
        ButtonGroup buttonGroup = new ButtonGroup(profileSettingsButton, gameSettingsButton);
        buttonGroup.setMaxCheckCount(1);
        buttonGroup.setMinCheckCount(1);

        // Makes the game tab the starting selection. This matches createSettingsPanels, which
        // hides the profile panel.
        gameSettingsButton.setChecked(true);
    }

    private void createFaqButton() {
        faqButton = new FAQButton();
        faqButton.addListener(new FaqClickListener());
        // Lines up with the back button's row near the right edge; on a 480-pixel-wide screen x is
        // about 400.
        faqButton.setPosition(Gdx.graphics.getWidth() * 0.8333f, backButton.getY());
        addActor(faqButton);
    }

    private void createTitleLabel() {
        settingsTitleLabel = new Label(Localize.getInstance().localized("Settings"),
                Assets.getInstance().getSkin());
        // getHeight() is an int, so the size uses integer division: on an 800-pixel-tall screen,
        // 800 / 35 gives 22.
        TextUtils.setFont(settingsTitleLabel, "Roboto-Bold", Gdx.graphics.getHeight() / 35);
        TextUtils.setTextColor(settingsTitleLabel, GraphicUtils.createColor(85, 85, 85));
        // Centred horizontally and centred vertically on the FAQ button, so the title sits on the
        // same row as the back and FAQ buttons.
        settingsTitleLabel.setPosition((Gdx.graphics.getWidth() - settingsTitleLabel.getPrefWidth()) / 2,
                faqButton.getY() + (faqButton.getHeight() - settingsTitleLabel.getPrefHeight()) / 2);
        addActor(settingsTitleLabel);
    }

    private void createClearPreferencesButton() {
        clearPreferencesButton = new GameButton();
        clearPreferencesButton.setDrawable(Assets.getInstance().getTextureRegion("settings", "clear-progress"));
        clearPreferencesButton.setSize(Gdx.graphics.getWidth() * 0.375F, Gdx.graphics.getHeight() * 0.05F);
        clearPreferencesButton.addListener(new ClearPreferencesClickListener());
        // Centred horizontally: on a 480-pixel-wide screen the button is 180 wide, so x is (480 -
        // 180) / 2 = 150.
        clearPreferencesButton.setPosition((Gdx.graphics.getWidth() - clearPreferencesButton.getWidth()) / 2f,
                Gdx.graphics.getHeight() * 0.16f);
        addActor(clearPreferencesButton);

        ShadowMaker.addShadow(clearPreferencesButton, "settings", "clear-progress-shadow",
                Gdx.graphics.getWidth() * 0.3895f, Gdx.graphics.getHeight() * 0.0587f);
    }

    private void createBackButton() {
        backButton = new BackButton();
        backButton.addListener(new BackClickListener());
        backButton.setPosition(Gdx.graphics.getWidth() * 0.0833f, Gdx.graphics.getHeight() * 0.8968f);
        addActor(backButton);

        // Both shadow sizes come from the width, so the shadow is square whatever the screen's
        // aspect ratio.
        ShadowMaker.addShadow(backButton, "common", "ui-shadow",
                Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
    }

    private void createGameSettingsButton() {
        gameSettingsButton = new GameSettingsButton();
        gameSettingsButton.addListener(new SettingsButtonClickListener());
        gameSettingsButton.setPosition(Gdx.graphics.getWidth() * 0.0833f, Gdx.graphics.getHeight() * 0.8300f);
        addActor(gameSettingsButton);

        ShadowMaker.addShadow(gameSettingsButton, "settings", "active-button-shadow",
                Gdx.graphics.getWidth() * 0.3895f, Gdx.graphics.getHeight() * 0.0587f);
    }

    private void createProfileSettingsButton() {
        profileSettingsButton = new ProfileSettingsButton();
        profileSettingsButton.addListener(new SettingsButtonClickListener());
        // Shares the game tab's Y. The game tab ends at 0.0833 + 0.375 = 0.4583 of the width, so
        // this leaves a gap of about 0.0833 of the width between the tabs.
        profileSettingsButton.setPosition(Gdx.graphics.getWidth() * 0.5416f, gameSettingsButton.getY());
        addActor(profileSettingsButton);

        ShadowMaker.addShadow(profileSettingsButton, "settings", "active-button-shadow",
                Gdx.graphics.getWidth() * 0.3895f, Gdx.graphics.getHeight() * 0.0587f);
    }

    private void createSettingsPanels() {
        gamePanel = new GameSettingsPanel();
        // With the panel width of 0.9166 from SettingsPanel, starting at 0.0416 leaves roughly
        // equal margins on both sides.
        gamePanel.setPosition(Gdx.graphics.getWidth() * 0.0416f, 0.1512f * Gdx.graphics.getHeight());
        addActor(gamePanel);

        profilePanel = new ProfileSettingsPanel();
        profilePanel.setPosition(gamePanel.getX(), gamePanel.getY());
        addActor(profilePanel);
        // Starts hidden because the game tab starts checked.
        profilePanel.setVisible(false);

        ShadowMaker.addShadow(gamePanel, "settings", "panel-shadow",
                Gdx.graphics.getWidth() * 0.9416F, Gdx.graphics.getHeight() * 0.8312F);
    }

    @Override
    public void show() {
        // Asks for the bottom ad placement every time the screen becomes visible.
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        super.show();

        // The stored preference picks the panel, and the tab of that panel is checked with it.
        if (GamePreferences.getInstance().isShowFirstSettingsPage()) {
            gameSettingsButton.setChecked(true);
            // setChecked sends a change event, not a click, so SettingsButtonClickListener does
            // not run and the visibility has to be set here directly.
            gamePanel.setVisible(true);
            profilePanel.setVisible(false);
        } else {
            profileSettingsButton.setChecked(true);
            gamePanel.setVisible(false);
            profilePanel.setVisible(true);
        }

        // Both panels are refreshed, including the hidden one, so switching tabs later shows
        // current values without another refresh.
        gamePanel.refresh();
        profilePanel.refresh();
    }

    @Override
    public void onBackOrEscapePressed() {
        // A stored return listener takes precedence over the default route to the menu screen. It
        // is called with a null event, so it must not read the event.
        ClickListener backListener = GamePreferences.getInstance().getReturnListener();

        if (backListener != null) {
            backListener.clicked(null, 0, 0);
        } else {
            StickersGame.getInstance().showScreen("menu-screen");
        }
    }

    /**
     * Routes the on-screen back button through the same path as the hardware back or Escape key.
     */
    class BackClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            onBackOrEscapePressed();
        }
    }

    /**
     * Both tabs share this listener. The button's own click listener, added by the Button
     * constructor, runs first and toggles the checked state through the group, so this reads the
     * new state.
     */
    class SettingsButtonClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (gameSettingsButton.isChecked()) {
                gamePanel.setVisible(true);
                profilePanel.setVisible(false);
            } else {
                gamePanel.setVisible(false);
                profilePanel.setVisible(true);
            }
        }
    }

    class ClearPreferencesClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            new AnswerDialog(Localize.getInstance().localized("Are you sure? All your progress will be lost!"),
                    Gdx.graphics.getWidth() * 0.75f, Gdx.graphics.getHeight() / 2) {

                @Override
                public void okayPressed() {
                    // Closes the confirmation dialog before the result message opens, so the two
                    // never stack.
                    remove();

                    new MessageDialog(Localize.getInstance().localized("Progress was cleared!"),
                            Gdx.graphics.getWidth() * 0.75f, Gdx.graphics.getHeight() / 2)
                            .show(SettingsScreen.this.getStage());
                    // Clears the stored progress only after the user confirms; cancelling the
                    // dialog leaves the preferences untouched.
                    GamePreferences.getInstance().clearPreferences();
                }
            }.show(SettingsScreen.this.getStage());
        }
    }

    class FaqClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Stores a callback that reopens this screen by name before switching to the FAQ
            // screen, so a later back press can return here.
            GamePreferences.getInstance().setReturnListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StickersGame.getInstance().showScreen("settings-screen");
                }
            });

            StickersGame.getInstance().showScreen("faq-screen");
        }
    }
}
