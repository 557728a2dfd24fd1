/*
 * Builds the statistics card. It has back, FAQ and settings buttons and a localized title at the
 * top, five caption rows each paired with a count label, a preview of won stickers, and menu and
 * continue buttons at the bottom. Counts start as "0" and are filled from GamePreferences by
 * updateStats. The FAQ and settings buttons store a return listener that reopens the stats screen,
 * and they clear the owning StatsScreen's refresh flag, so setStatsScreen must be called before
 * they can be clicked.
 */
package com.albevio.stickers.screen.stats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.BackButton;
import com.albevio.stickers.common.FAQButton;
import com.albevio.stickers.common.SettingsButton;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.screen.humanstats.StickerPreviewList;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class StatsPanel extends Group {

    private StatsScreen statsScreen;
    private Label countWinnedAtLevel;

    private TextureRegion background = Assets.getInstance().getTextureRegion("stats", "panel");
    private Label statsLabel;
    private Label totalCountOfLoosedStickers;
    private Label totalCountOfWinnedStickers;
    private Label totalGameCount;
    private Label maxStickerAtTime;
    private BackButton backButton;
    private FAQButton faqButton;
    private SettingsButton settingsButton;

    private StickerPreviewList stickerPreviewList;


    /**
     * The size is set first because every child position is a fraction of it. The back button must
     * exist before the FAQ button, which copies its y, and the FAQ button must exist before the
     * title, which centres itself on it.
     */
    public StatsPanel() {
        setSize(Gdx.graphics.getWidth() * 0.9166f, Gdx.graphics.getHeight() * 0.6f);
        initUIButtons();
        initStatsLabel();
        initInfoLabels();
        initCountLabels();
        createMenuButton();
        createContinueButton();
        initStickerPreviewList();
    }

    private void initStickerPreviewList() {
        stickerPreviewList = new StickerPreviewList();
        // Centred horizontally at 13% of the panel height, which keeps it above the bottom row of
        // buttons.
        stickerPreviewList.setPosition((getWidth() - stickerPreviewList.getWidth()) / 2, getHeight() * 0.13f);
        addActor(stickerPreviewList);
    }

    public void setWonStickers(Array<String> wonStickers) {
        stickerPreviewList.setStickers(wonStickers);
    }

    public void setStatsScreen(StatsScreen statsScreen) {
        this.statsScreen = statsScreen;
    }

    /**
     * Sets the screen's needUpdate to false. The next hide then keeps the achievements, and the
     * next show skips refetching the stats. This throws a NullPointerException unless
     * setStatsScreen was called.
     */
    private void cancelUpdateInStatsScreen() {
        statsScreen.resetUpdate();
    }

    private void initUIButtons() {
        initBackButton();
        initFAQButton();
        initSettingsButton();
    }

    private void initBackButton() {
        backButton = new BackButton();
        backButton.addListener(new BackClickListener());
        // Placed at 4.31% of the width and 88.43% of the height, which puts the button row near
        // the top edge of the panel.
        backButton.setPosition(getWidth() * 0.0431f, getHeight() * 0.8843f);
        addActor(backButton);
        // Both shadow sides come from the screen width, so the shadow is square.
        ShadowMaker.addShadowWithParentActor(backButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
    }

    private void initFAQButton() {
        faqButton = new FAQButton();
        faqButton.addListener(new FaqClickListener());
        // Shares the back button's y so the top row lines up.
        faqButton.setPosition(getWidth() * 0.7431f, backButton.getY());
        addActor(faqButton);
        ShadowMaker.addShadowWithParentActor(faqButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
    }

    private void initSettingsButton() {
        settingsButton = new SettingsButton();
        settingsButton.addListener(new SetttingsClickListener());
        // Placed at 85.9% of the width, just right of the FAQ button, on the same row.
        settingsButton.setPosition(getWidth() * 0.859f, faqButton.getY());
        addActor(settingsButton);
        ShadowMaker.addShadowWithParentActor(settingsButton, "common", "ui-shadow", Gdx.graphics.getWidth() * 0.0979f, Gdx.graphics.getWidth() * 0.0979f);
    }

    private void initStatsLabel() {
        statsLabel = new Label(Localize.getInstance().localized("Statistics"), Assets.getInstance().getSkin());
        TextUtils.setFont(statsLabel, "Roboto-Bold", Gdx.graphics.getHeight() / 30);
        TextUtils.setTextColor(statsLabel, GraphicUtils.createColor(85, 85, 85));
        // Centred horizontally in the panel and vertically within the FAQ button's height, so the
        // title sits on the same line as the top buttons.
        statsLabel.setPosition((getWidth() - statsLabel.getPrefWidth()) / 2f,
                faqButton.getY() + (faqButton.getHeight() - statsLabel.getPrefHeight()) / 2);
        addActor(statsLabel);
    }

    private void initInfoLabels() {
        // These y fractions must match those in initCountLabels so each caption lines up with its
        // count.
        addTitleToValueLabel(Localize.getInstance().localized("The max. flapped stickers in one move:"), 0.7416f);
        addTitleToValueLabel(Localize.getInstance().localized("The total number of won stickers:"), 0.6312f);
        addTitleToValueLabel(Localize.getInstance().localized("The total number of lost stickers:"), 0.5350f);
        addTitleToValueLabel(Localize.getInstance().localized("The total number of played games:"), 0.4386f);
        addTitleToValueLabel(Localize.getInstance().localized("The number of won by round stickers:"), 0.3300f);
    }

    /**
     * Each row is a band 5.75% of the panel height tall, starting at yPercent, and the label is
     * centred vertically in it. For a 600-pixel panel and yPercent 0.7416, the band starts at
     * 444.96 and is 34.5 tall, so a 20-pixel label sits 7.25 above the band start.
     */
    private void addTitleToValueLabel(String text, float yPercent) {
        Label label = new Label(text, Assets.getInstance().getSkin());
        float startH = getHeight() * yPercent;
        float lineHeight = getHeight() * 0.0575f;
        TextUtils.setFont(label, "Roboto-Regular", Gdx.graphics.getHeight() / 55);
        TextUtils.setTextColor(label, GraphicUtils.createColor(85, 85, 85));
        // The captions form the left column at 5% of the panel width, and the counts form the
        // right column.
        label.setPosition(getWidth() * 0.0500f, (lineHeight - label.getHeight()) / 2 + startH);
        addActor(label);
    }

    private void initCountLabels() {
        // Rows run from top to bottom in the same order as the captions in initInfoLabels.
        maxStickerAtTime = getCountLabel(0.7416f);
        addActor(maxStickerAtTime);

        totalCountOfWinnedStickers = getCountLabel(0.6312f);
        addActor(totalCountOfWinnedStickers);

        totalCountOfLoosedStickers = getCountLabel(0.5350f);
        addActor(totalCountOfLoosedStickers);

        totalGameCount = getCountLabel(0.4386f);
        addActor(totalGameCount);

        countWinnedAtLevel = getCountLabel(0.3300f);
        addActor(countWinnedAtLevel);
    }

    private void createMenuButton() {
        MenuButton menuButton = new MenuButton();
        menuButton.addListener(new MenuClickListener());
        // The menu and continue buttons share a bottom row at 1.37% of the panel height; the
        // continue button starts at 42.95% of the width.
        menuButton.setPosition(getWidth() * 0.0431f, getHeight() * 0.0137f);
        addActor(menuButton);
        ShadowMaker.addShadowWithParentActor(menuButton, "stats", "menu-shadow", Gdx.graphics.getWidth() * 0.3239f, Gdx.graphics.getHeight() * 0.0700f);
    }

    private void createContinueButton() {
        ContinueButton continueButton = new ContinueButton();
        continueButton.addListener(new ContinueClickListener());
        continueButton.setPosition(getWidth() * 0.4295f, getHeight() * 0.0137f);
        addActor(continueButton);
        ShadowMaker.addShadowWithParentActor(continueButton, "stats", "continue-shadow", Gdx.graphics.getWidth() * 0.4837f, Gdx.graphics.getHeight() * 0.0700f);
    }

    /**
     * Uses the same band placement as addTitleToValueLabel, but at 86.36% of the width and with a
     * larger black font. The label is not added to the panel here; callers add it.
     */
    private Label getCountLabel(float yPercent) {
        Label toReturn = new Label("0", Assets.getInstance().getSkin());
        TextUtils.setFont(toReturn, "Roboto-Black", Gdx.graphics.getHeight() / 40);
        TextUtils.setTextColor(toReturn, GraphicUtils.createColor(85, 85, 85));

        float lineHeight = getHeight() * 0.0575f;
        float startH = getHeight() * yPercent;

        toReturn.setPosition(getWidth() * 0.8636f, (lineHeight - toReturn.getHeight()) / 2 + startH);
        return toReturn;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        setColor(getColor());
        // The background is drawn before the children so the labels and buttons appear on top.
        batch.draw(background, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    /**
     * When GamePreferences holds a return listener, back delegates to it with a null event and
     * zero coordinates; otherwise it opens the menu screen. The stored listener is not cleared
     * here, so it stays in effect for later back presses.
     */
    public void onBackPressed() {
        if (GamePreferences.getInstance().getReturnListener() != null) {
            GamePreferences.getInstance().getReturnListener().clicked(null, 0, 0);
        } else {
            StickersGame.getInstance().showScreen("menu-screen");
        }
    }

    /**
     * Every statistic is read again and turned into text by string concatenation, and the sticker
     * preview list is refreshed with the stickers won.
     */
    public void updateStats() {
        maxStickerAtTime.setText(GamePreferences.getInstance().getMaxCountStickersByTime() + "");
        totalCountOfWinnedStickers.setText(GamePreferences.getInstance().getTotalCountOfWinnedStickers() + "");
        totalCountOfLoosedStickers.setText(GamePreferences.getInstance().getTotalCountOfLoosedStickers() + "");
        totalGameCount.setText(GamePreferences.getInstance().getTotalGameCount() + "");
        countWinnedAtLevel.setText(GamePreferences.getInstance().getCountWinnedByRound() + "");
        setWonStickers(GamePreferences.getInstance().getWonByMeStickers());
    }

    class ContinueClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Continue opens the bid screen.
            StickersGame.getInstance().showScreen("bid-screen");
        }
    }

    class MenuClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Menu opens the menu screen directly and ignores any stored return listener.
            StickersGame.getInstance().showScreen("menu-screen");
        }
    }

    class SetttingsClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The flag is cleared before switching screens, so the stats screen keeps its
            // achievements and skips the refresh when it is shown again.
            cancelUpdateInStatsScreen();
            // Returning from settings reopens the stats screen, and onBackPressed on this panel
            // reads the same stored listener.
            GamePreferences.getInstance().setReturnListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StickersGame.getInstance().showScreen("stats-screen");
                }
            });
            StickersGame.getInstance().showScreen("settings-screen");
        }
    }

    class FaqClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The same detour as settings: the flag is cleared first, then a return listener is
            // stored that leads back to the stats screen.
            cancelUpdateInStatsScreen();
            GamePreferences.getInstance().setReturnListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StickersGame.getInstance().showScreen("stats-screen");
                }
            });
            StickersGame.getInstance().showScreen("faq-screen");
        }
    }

    class BackClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            onBackPressed();
        }
    }
}
