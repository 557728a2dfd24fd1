/*
 * Shows the end-of-round standings for the players in the shared GamePreferences player list and
 * decides where play goes next. On each show it configures the top ad, fills one StatsPanel per
 * player who still holds stickers, then raises a message for every player left with none. Continue
 * and back/escape follow one path. With fewer than two players holding stickers, a dialog names
 * the winner and leads to the game mode screen; otherwise players without stickers are pruned from
 * the list and the bid screen follows. Settings and FAQ store a return listener that re-shows this
 * screen.
 */
package com.albevio.stickers.screen.humanstats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.util.TextUtils;

public class HumanStatsScreen extends BaseGameScreen {

    //UI
    private StatsPanel[] statsPanels;
    //Listeners
    private ReturnListener returnListener;



    public HumanStatsScreen() {
        super("human-stats-screen");
        setBackground(Assets.getInstance().getTextureRegion("common", "background"));
        // Created once in the constructor, so the same listener instance is handed to
        // GamePreferences on every settings or FAQ press.
        returnListener = new ReturnListener();
        initUI();
    }

    private void initUI(){
        initHelpLabel();
        initContinueButton();
        initStatsPanels();
    }
    private void initHelpLabel(){
        Label helpLabel = new Label(Localize.getInstance().localized("Round stats"), Assets.getInstance().getSkin());
        TextUtils.setFont(helpLabel, "Roboto-Bold", Gdx.graphics.getHeight() / 30);
        helpLabel.setPosition(Gdx.graphics.getWidth() * 0.1562f, Gdx.graphics.getHeight() * 0.93f);
        addActor(helpLabel);
    }

    private void initContinueButton(){
        GameButton continueButton = new GameButton();
        continueButton.addListener(new ContinuePressListener());
        continueButton.setDrawable(Assets.getInstance().getTextureRegion("humans-stats", "continue"));
        continueButton.setPosition(
                (Gdx.graphics.getWidth() - continueButton.getWidth()) / 2,
                Gdx.graphics.getHeight() * 0.0387f);
        addActor(continueButton);

        ShadowMaker.addShadow(continueButton, "humans-stats", "shadow",
                Gdx.graphics.getWidth() * 0.7562f, Gdx.graphics.getHeight() * 0.1212f);

    }

    private void initStatsPanels(){
        // Exactly four panels are built, so updateStatsPanel has room for at most four players
        // with stickers.
        statsPanels = new StatsPanel[4];
        // Fractions of screen height for each panel's bottom edge, top panel first; e.g. on an 800
        // px tall screen the first panel sits at y = 574.
        float[] yPercents = new float[]{0.7175f, 0.5375f, 0.3550f, 0.1712f};
        for (int i = 0; i < 4; i++){
            StatsPanel statsPanel = new StatsPanel();
            statsPanel.setPosition((Gdx.graphics.getWidth() - statsPanel.getWidth()) / 2,
                    Gdx.graphics.getHeight() * yPercents[i]);

            addActor(statsPanel);
            statsPanels[i] = statsPanel;
        }
    }

    @Override
    protected void settingsPressed() {
        GamePreferences.getInstance().setReturnListener(returnListener);
        StickersGame.getInstance().showScreen("settings-screen");
    }

    @Override
    protected void faqPressed() {
        GamePreferences.getInstance().setReturnListener(returnListener);
        StickersGame.getInstance().showScreen("faq-screen");
    }

    @Override
    public void onBackOrEscapePressed() {
        // The game ends when fewer than two players have stickers; e.g. sticker counts of 5, 0, 0
        // give a count of one, so the winner dialog appears instead of another bidding round.
        if (isGameFinished()){
            String initPart = Localize.getInstance().localized("Won player");
            MessageDialog messageDialog = new MessageDialog(initPart + " " + getPlayerWithStickers().getPlayerName()){
                @Override
                public void okayPressed() {
                    StickersGame.getInstance().showScreen("game-mode-screen");
                    super.okayPressed();
                }
            };
            messageDialog.show(getStage());
        }else {
            // Pruning happens only here, so players at zero stickers stay in the list while this
            // screen is shown, which lets the messages in show still find them.
            removePlayersWithoutStickers();
            StickersGame.getInstance().showScreen("humans-bid-screen");
        }


    }

    private boolean isGameFinished(){
        int playerCountWithStickers = 0;
        Array<Player> players = GamePreferences.getInstance().getPlayers();
        for (Player player: players)
            if (player.getStickers().size > 0)
                playerCountWithStickers ++;
        // Also true when no player has stickers, and in that case getPlayerWithStickers throws
        // IllegalStateException.
        return playerCountWithStickers < 2;
    }

    /**
     * Returns the first player in list order with at least one sticker. It is only called once
     * isGameFinished is true, so it finds the sole holder unless there is none.
     */
    private Player getPlayerWithStickers(){
        Array<Player> players = GamePreferences.getInstance().getPlayers();
        for (Player player: players)
            if (player.getStickers().size > 0)
                return player;

        throw new IllegalStateException("Нет игрока, у которого есть наклейки!");
    }

    private void removePlayersWithoutStickers(){
        Array<Player> playerWithStickers = new Array<Player>();
        Array<Player> players = GamePreferences.getInstance().getPlayers();
        for (Player player: players)
            if (player.getStickers().size > 0)
                playerWithStickers.add(player);
        GamePreferences.getInstance().setPlayers(playerWithStickers);
    }

    private void showMessagesAboutPlayersWithoutStickers(){
        Array<Player> players = GamePreferences.getInstance().getPlayers();
        // Runs from show, so the messages repeat whenever this screen is shown again, for example
        // after returning from settings through the return listener.
        for (Player player: players)
            if (player.getStickers().size <= 0){
                showMessage(getNoStickersMessage(player.getPlayerName()));
            }
    }

    private String getNoStickersMessage(String playerName){
        // Picks the Russian text only when the current language is ru and English for every other
        // language, instead of going through localized().
        return (Localize.getInstance().getCurrentLanguage() == Localize.Language.ru) ?
                "У игрока " + playerName + " \n" +
                        "не осталось наклеек!" :

                "The player " + playerName + " \n" +
                        "does not have any stickers!";
    }

    @Override
    public void show() {
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_TOP);

        updateStatsPanel();
        super.show();
        showMessagesAboutPlayersWithoutStickers();
    }

    private void updateStatsPanel(){
        // All panels are hidden first so a panel filled in an earlier round with more players does
        // not keep showing stale data.
        for (StatsPanel panel: statsPanels)
            panel.setVisible(false);

        Array<Player> playersForUpdate = new Array<Player>();
        Array<Player> players = GamePreferences.getInstance().getPlayers();
        for (Player player: players)
            if (player.getStickers().size > 0){
                playersForUpdate.add(player);
            }


        // Panels are filled in list order with players who have no stickers skipped, so panel i
        // holds the i-th remaining player.
        for (int i = 0; i < playersForUpdate.size; i++){
            Player player = playersForUpdate.get(i);
            statsPanels[i].setVisible(true);
            statsPanels[i].update(player);
        }


    }



    //--------------------Listeners----------------------------
    class ContinuePressListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            onBackOrEscapePressed();
        }
    }
    //Listeners
    class ReturnListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Re-shows this screen by name, which runs show again and refreshes the panels.
            StickersGame.getInstance().showScreen("human-stats-screen");
        }
    }
}
