/*
 * Screen holding the statistics panel and the achievements panel; the achievements panel hears
 * completions from GamePreferences from construction on. On show it requests a bottom ad,
 * refreshes the stats, and shows the achievements panel only if it has items. On hide it empties
 * the achievements row. Both actions are skipped once after a detour to FAQ, settings or the
 * achievements screen clears needUpdate, and update sets the flag back to true after each show.
 */
package com.albevio.stickers.screen.stats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.manager.preferences.GamePreferences;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class StatsScreen extends AbstractScreen {

    private StatsPanel statsPanel;
    private AchievementPanel achievePanel;

    private boolean needUpdate = true;

    public StatsScreen() {
        super("stats-screen");
        setBackground(Assets.getInstance().getTextureRegion("common", "background"));
        initStatsPanel();
        initAchievementsPanel();
    }

    private void initStatsPanel() {
        statsPanel = new StatsPanel();
        // Centred horizontally, with its bottom edge at 36.62% of the screen height, above the
        // achievements panel.
        statsPanel.setPosition((Gdx.graphics.getWidth() - statsPanel.getWidth()) / 2, Gdx.graphics.getHeight() * 0.3662f);
        addActor(statsPanel);
        ShadowMaker.addShadow(statsPanel, "stats", "panel-shadow", Gdx.graphics.getWidth() * 0.9416f, Gdx.graphics.getHeight() * 0.6150f);
        // This back reference lets the panel's FAQ and settings listeners call resetUpdate.
        statsPanel.setStatsScreen(this);
    }

    private AchieveClickListener achieveClickListener = new AchieveClickListener();

    class AchieveClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Has the same effect as resetUpdate: the round trip to the achievements screen keeps
            // the current panels as they are.
            needUpdate = false;
            GamePreferences.getInstance().setReturnListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    StickersGame.getInstance().showScreen("stats-screen");
                }
            });

            // The set of achievements to show is chosen before switching, so the achievements
            // screen opens with the game achievements.
            StickersGame.getInstance().achievementScreen.setAchieventsToShow(Achievement.GAME_ACHIEVS);
            StickersGame.getInstance().showScreen("achievement-screen");
        }
    }

    public AchieveClickListener getListener() {
        return achieveClickListener;
    }

    private void initAchievementsPanel() {
        achievePanel = new AchievementPanel();
        // Clicking any item opens the achievements screen.
        achievePanel.setAchieveClickListener(new AchieveClickListener());
        achievePanel.setPosition((Gdx.graphics.getWidth() - achievePanel.getWidth()) / 2, Gdx.graphics.getHeight() * 0.0900f);
        addActor(achievePanel);
        ShadowMaker.addShadow(achievePanel, "stats", "achievements-panel-shadow",
                Gdx.graphics.getWidth() * 0.9375f, Gdx.graphics.getHeight() * 0.2500f);
        // Registered once, in the constructor, so items are added even while this screen is not
        // displayed.
        GamePreferences.getInstance().addAchivementListener(achievePanel);
    }

    @Override
    public void onBackOrEscapePressed() {
        statsPanel.onBackPressed();
    }

    @Override
    public void show() {
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        update();
        super.show();
    }

    private void update() {
        // A cleared flag skips exactly one refresh, because the flag is set back to true below.
        if (needUpdate) {
            statsPanel.updateStats();
            achievePanel.setVisible(achievePanel.isAchievements());
        }
        needUpdate = true;
    }

    @Override
    public void hide() {
        // After a detour the achievements are kept so they still show on return. Otherwise the row
        // is emptied, and the next show lists only achievements completed while the screen was
        // away.
        if (needUpdate) {
            achievePanel.resetAchievements();
        }
        super.hide();
    }

    public void resetUpdate() {
        needUpdate = false;
    }
}
