/*
 * Lists achievements as rows in a vertical scroll pane, titled by a label centred between the
 * inherited back and faq buttons. setAchieventsToShow stores the array, sets the title and
 * rebuilds one AchievementPanel per entry; show then walks the same array, dims or lights each
 * panel from GamePreferences and so depends on that earlier call. Before opening settings or faq
 * it stores a listener in GamePreferences that reopens this screen, and back or escape uses a
 * stored listener if present, otherwise going to the menu.
 */
package com.albevio.stickers.screen.achievement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.util.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AchievementScreen extends BaseGameScreen{

    private Achievement[] achievs;
    /**
     * Keyed by achievement so update can reach each panel without searching the table.
     */
    private Map<Achievement, AchievementPanel> achievementPanels;
    private ScrollPane scroll;
    private ReturnListener returnListener;
    private Label topLabel;

    public AchievementScreen() {
        super("achievement-screen");

        setBackground(Assets.getInstance().getTextureRegion("common", "background"));

        // One instance, reused each time this screen hands off to settings or faq.
        returnListener = new ReturnListener();
        initUI();
    }

    public void setAchieventsToShow(Achievement... achievs) {
        setAchieventsToShow(false, achievs);
    }

    public void setAchieventsToShow(boolean alignInCenter, Achievement... achievs) {
        // The centred layout is titled "Toys", the right-aligned one "Progress"; the same flag is
        // passed on to every panel.
        if (alignInCenter) {
            setTopLabelText(Localize.getInstance().localized("Toys"));
        } else {
            setTopLabelText(Localize.getInstance().localized("Progress"));
        }
        this.achievs = achievs;
        initAchievementPanels(alignInCenter);
    }

    private void initUI() {
        initTopLabel();
    }

    private void initTopLabel() {
        // Shows "Progress" until setAchieventsToShow picks a title.
        topLabel = new Label(Localize.getInstance().localized("Progress"),
                Assets.getInstance().getSkin());
        TextUtils.setFont(topLabel, "Roboto-Black", Gdx.graphics.getHeight() / 30);
        topLabel.getStyle().fontColor = Color.WHITE;

        updateTopLabelPosition();
        addActor(topLabel);
    }

    public void setTopLabelText(String text) {
        topLabel.setText(text);
        // The text change alters the preferred width, so the centring has to be redone.
        updateTopLabelPosition();
    }

    private void updateTopLabelPosition() {
        // Centres the label in the gap between the back button's right edge and the faq button's
        // left edge, e.g. back ends at 100, faq starts at 380, width 80: 100 + (280 - 80) / 2 =
        // 200. It is also centred vertically on the faq button.
        float backX = backButton.getX() + backButton.getWidth();
        float faqX = faqButton.getX();
        float topX = backX + (faqX - backX - topLabel.getPrefWidth()) / 2;
        float topY = faqButton.getY() + (faqButton.getHeight() - topLabel.getHeight()) / 2;
        topLabel.setPosition(topX, topY);
    }

    private void initAchievementPanels(boolean alignInCenter) {
        // Panels and their scroll pane from a previous call are detached before new ones are
        // built so repeated calls do not stack them.
        if (achievementPanels != null) {
            for (AchievementPanel panel: achievementPanels.values()) {
                panel.remove();
            }
            scroll.remove();
        }

        achievementPanels = new HashMap<Achievement, AchievementPanel>();

        Table table = new Table();
        table.setWidth(Gdx.graphics.getWidth());

        for (Achievement achievement : achievs) {
            AchievementPanel panel = new AchievementPanel(achievement, alignInCenter);
            // A repeated achievement replaces its earlier map entry, so only its last panel is
            // updated in show.
            achievementPanels.put(achievement, panel);
            // Each row spans the screen width and uses the panel's own height of 35% of the
            // screen.
            table.add(panel).width(Gdx.graphics.getWidth())
                    .expandX().fillX().height(panel.getHeight()).row();
        }

        scroll = new ScrollPane(table);
        // The pane covers 90% of the screen height; a taller table scrolls inside it.
        scroll.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.9f);
        // Scroll bars stay visible instead of fading out.
        scroll.setFadeScrollBars(false);
        addActor(scroll);
    }

    @Override
    protected void settingsPressed() {
        setReturnListener();
        StickersGame.getInstance().showScreen("settings-screen");
    }

    @Override
    protected void faqPressed() {
        setReturnListener();
        StickersGame.getInstance().showScreen("faq-screen");
    }

    private void setReturnListener() {
        GamePreferences.getInstance().setReturnListener(returnListener);
    }


    @Override
    public void onBackOrEscapePressed() {
        ClickListener returnListener=GamePreferences.getInstance().getReturnListener();
        // With no stored listener back goes to the menu; otherwise the listener runs with a null
        // event and zero coordinates, e.g. the one this screen stored, which reopens it.
        if(returnListener==null)StickersGame.getInstance().showScreen("menu-screen");
        else{
            returnListener.clicked(null,0,0);
        }

    }

    class ReturnListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Reopens this screen by its registered name.
            StickersGame.getInstance().showScreen("achievement-screen");
        }
    }

    @Override
    public void show() {
        StickersGame.getInstance().adMobRequester.needAdmob(false);
        // Refreshing before super.show means each panel is already lit or dimmed when the screen
        // appears.
        update();
        super.show();
    }

    private void update() {
        for (Achievement achievement : achievs) {
            AchievementPanel panel = achievementPanels.get(achievement);
            // Read again on every show, so progress earned elsewhere lights the matching panel.
            boolean achievementAchieved = GamePreferences.getInstance().isAchievement(achievement);
            panel.setActive(achievementAchieved);
        }
    }
}
