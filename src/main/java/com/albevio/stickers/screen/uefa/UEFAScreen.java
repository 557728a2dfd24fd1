/*
 * Runs the pre-game table screen: up to four seated opponents, a central play button and a
 * shape-choice panel. Each show rebuilds a mode-specific UEFAStrategy from UEFASettings unless the
 * screen is coming back from FAQ, settings or a pause. Clicks on the play button and the panel are
 * forwarded to whichever strategy is current at click time. Strategies receive this screen and can
 * work through its public fields and helpers: opponents get turn numbers, gameTasks and
 * gameStarter hold pending work that clearGameTasks cancels, and gameNow locks the choice panel.
 * When play ends, the numbers become a turn queue that is saved after the bid stickers are
 * removed, and then the game screen is shown.
 */
package com.albevio.stickers.screen.uefa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.Opponents;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.preferences.screen.UEFASettings;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;
import com.albevio.stickers.screen.uefa.gameitem.GameItemPanel;
import com.albevio.stickers.screen.uefa.gameitem.listener.GameItemSelectListener;
import com.albevio.stickers.screen.uefa.opponent.GameStarter;
import com.albevio.stickers.screen.uefa.opponent.OpponentWithTitle;
import com.albevio.stickers.screen.uefa.strategy.PlayNetworkGameUEFAStrategy;
import com.albevio.stickers.screen.uefa.strategy.PlayVsComputerGameStrategy;
import com.albevio.stickers.screen.uefa.strategy.PlayVsHumanGameStrategy;
import com.albevio.stickers.screen.uefa.strategy.UEFAStrategy;

public class UEFAScreen extends BaseGameScreen {
    /**
     * When false, the next update skips rebuilding the strategy; update then sets it back to true,
     * so exactly one show is skipped.
     */
    private boolean needUpdate = true;

    public PlayButton playButton;
    public GameItemPanel myChoicePanel;
    public Array<OpponentWithTitle> opponents;
    /**
     * Created lazily by clearGameTasks, so it stays null until that method has run once.
     */
    public Array<Timer.Task> gameTasks;
    public GameStarter gameStarter;
    public MessageDialog msgDialog;
    /**
     * While true, setGameNow keeps the choice panel from accepting selections.
     */
    private boolean gameNow;
    private ProfileButton profileButton;

    /**
     * Seat positions as fractions of screen width and height, in the order left, top, right,
     * bottom; each row pairs with the same index in opponentAngles.
     */
    private float[][] opponentDispositions = {
            {0.0256f, 0.5343f}, //left
            {0.4291f, 0.8562f}, //top
            {0.8429f, 0.5343f}, //right
            {0.4291f, 0.3562f}}; //bottom
    private float[] opponentAngles = {-90f,
                                        180f,
                                        90f,
                                        0f};

    private UEFAStrategy gameStrategy;

    /**
     * Order matters: initOpponents also places the profile button next to seat 3, so the seats
     * must exist first.
     */
    public UEFAScreen() {
        super("uefa-screen");
        setBackground(Assets.getInstance().getTextureRegion("common", "background"));
        initPlayButton();
        initMyChoicePanel();
        initOpponents();
    }

    /**
     * Replaces the seats with one per player. Any player count above 4 runs past the four
     * disposition rows.
     */
    public void setPlayers(Array<Player> players) {
        removeOldOpponents();
        for (int i = 0; i < players.size; i++) {
            OpponentWithTitle opponent = new OpponentWithTitle(players.get(i).getPlayerName());
            // With two players they face each other: i=0 goes to slot 1 (top) and i=1 goes to slot
            // 3 (bottom); other counts use slots in order.
            int correctedIndexIfTwoPlayers = i;
            if (players.size == 2) {
                if (i == 0) {
                    correctedIndexIfTwoPlayers ++;
                } else {
                    correctedIndexIfTwoPlayers += 2;
                }
            }
            opponent.setPosition(Gdx.graphics.getWidth()*opponentDispositions[correctedIndexIfTwoPlayers][0],
                    Gdx.graphics.getHeight()*opponentDispositions[correctedIndexIfTwoPlayers][1]);
            opponent.rotateToAngle(opponentAngles[correctedIndexIfTwoPlayers]);
            opponents.add(opponent);
            addActor(opponent);
            // asLeft and asRight are chosen by loop index i, not by the corrected slot.
            if (i == 0)
                opponent.asLeft();
            if (i == 2)
                opponent.asRight();
        }
    }

    /**
     * Detaches each seat from the stage before clearing the list, so repeated setPlayers calls do
     * not leave stale actors drawn.
     */
    private void removeOldOpponents() {
        for (OpponentWithTitle opponent : opponents) {
            opponent.remove();
        }
        opponents.clear();
    }

    private void initPlayButton() {
        playButton = new PlayButton();
        playButton.addListener(new StrategyClickListener());
        // Horizontally centred; its bottom edge sits at half the screen height.
        playButton.setPosition((Gdx.graphics.getWidth() - playButton.getWidth())/2,
                Gdx.graphics.getHeight()*0.5f);
        addActor(playButton);
        ShadowMaker.addShadow(playButton, "uefa", "start-shadow",
                Gdx.graphics.getWidth()*0.4375f, Gdx.graphics.getWidth()*0.4375f);
    }

    private void initMyChoicePanel() {
        myChoicePanel = new GameItemPanel();
        myChoicePanel.addGameItemSelectListener(new GameItemClickedListener());
        myChoicePanel.setPosition(0, Gdx.graphics.getHeight()*0.1394f);
        addActor(myChoicePanel);
    }

    /**
     * Builds the four default seats named by Opponents.getName(i), so the table is populated
     * before any setPlayers call.
     */
    private void initOpponents() {
        opponents = new Array<OpponentWithTitle>();
        for (int i = 0; i < 4; i++) {
            OpponentWithTitle opponent = new OpponentWithTitle(Opponents.getName(i));
            opponent.setPosition(Gdx.graphics.getWidth() * opponentDispositions[i][0],
                    Gdx.graphics.getHeight() * opponentDispositions[i][1]);
            opponent.rotateToAngle(opponentAngles[i]);
            opponents.add(opponent);
            addActor(opponent);
            if (i == 0)
                opponent.asLeft();
            if (i == 2)
                opponent.asRight();
        }
        //set player
        opponents.get(3).setType(GameItem.Type.paper);
        // Index 3, the bottom seat, stands for the local player: it gets the paper shape and
        // doFakeGame, and updateMyName later writes the player's name onto the last entry.
        opponents.get(3).doFakeGame();
        initMyProfileButton();
    }

    private void initMyProfileButton() {
        profileButton = new ProfileButton();
        profileButton.addListener(new MyProfileClickListener());
        float myX = opponents.get(3).getX();
        float myY = opponents.get(3).getY();
        float myWidth = opponents.get(3).getWidth();
        float myHeight = opponents.get(3).getHeight();
        // Sits 20 px to the right of the local seat and is centred on it vertically: a seat at
        // y=300 with height 100 and a 90 px button gives y=305.
        profileButton.setPosition(myX + myWidth + 20, myY + myHeight/2 - profileButton.getHeight()/2);
        addActor(profileButton);
    }

    @Override
    public void show() {
        // Ad requests are set before super.show so the banner settings apply as the screen
        // appears.
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        super.show();

        update();
    }

    /**
     * The name refresh runs on every show; the strategy rebuild only runs when needUpdate is still
     * true.
     */
    private void update() {
        updateMyName();
        if (needUpdate) {
            // Drops actions still queued on the stage root from the previous round before the new
            // strategy sets the screen up.
            getStage().getRoot().clearActions();
            switch (UEFASettings.getInstance().getMode()) {
                case COMPUTER:
                    gameStrategy = new PlayVsComputerGameStrategy();
                    break;
                case HUMANS:
                    gameStrategy = new PlayVsHumanGameStrategy();
                    break;
                case NETWORK:
                    gameStrategy = new PlayNetworkGameUEFAStrategy();
                    break;
            }
            // The new strategy sets up the screen for its mode; the click listeners then reach it
            // through gameStrategy.
            gameStrategy.update(this);
        }
        needUpdate = true;
    }

    /**
     * Returns the screen to an idle state: stops the starter, cancels timers, unlocks the choice
     * panel and closes any open dialog.
     */
    public void clearGameTasks() {
        if (gameStarter != null) {
            gameStarter.cancelGame();
        }
        if (gameTasks == null)
            gameTasks = new Array<Timer.Task>();
        // Only tasks that are still scheduled are cancelled; the list is then emptied in every
        // case.
        for (Timer.Task task : gameTasks) if (task.isScheduled())
            task.cancel();
        gameTasks.clear();
        setGameNow(false);
        if (msgDialog != null)
            msgDialog.remove();
    }

    /**
     * Reloads the stored player each time, so a name changed in settings shows up after returning.
     */
    public void updateMyName() {
        Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();
        if (opponents != null)
            opponents.get(opponents.size - 1)
                    .setPlayerName(myPlayer.getPlayerName());
    }

    public void clearOpponents() {
        for (OpponentWithTitle opponent : opponents) {
            // Number -1 removes the seat from getTurnQueue, which only collects numbers from 1
            // upwards.
            opponent.setNumber(-1);
            opponent.setShowDefault(true);
        }
    }

    public void setOpponentsVisible(boolean visible) {
        for (OpponentWithTitle opponent : opponents)
            opponent.setVisible(visible);
    }

    public void setOpponentsShowDefault() {
        for (OpponentWithTitle title : opponents)
            title.setShowDefault(true);
    }

    @Override
    public void onBackOrEscapePressed() {
        // A listener stored in UEFASettings takes priority and is called with a null event;
        // without one, back returns to the bid screen.
        if (UEFASettings.getInstance().getReturnListener() != null) {
            UEFASettings.getInstance().getReturnListener().clicked(null, 0, 0);
        } else {
            StickersGame.getInstance().showScreen("bid-screen");
        }
    }

    class StrategyClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The strategy is looked up at click time, so a rebuild in update takes effect without
            // re-registering listeners.
            gameStrategy.getUEFAClickListener(UEFAScreen.this).clicked(event, x, y);
        }
    }

    class BackClickedListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            onBackOrEscapePressed();
        }
    }

    class GameItemClickedListener implements GameItemSelectListener {
        @Override
        public void itemSelected(GameItem.Type type) {
            // The chosen type is not passed on; the strategy's listener gets a null event and zero
            // coordinates.
            gameStrategy.getShapeClickListener(UEFAScreen.this).clicked(null, 0, 0);
        }
    }

    public void showGameOverMessageAndRemoveBidStickersFromMyPlayer() {
        // The message text is built now from the current turn order, while okayPressed reads the
        // queue again when it is pressed.
        msgDialog = new MessageDialog(getStringWithTurnQueue(), false) {
            @Override
            public void okayPressed() {
                // Stickers are removed and saved before the queue is stored and the game screen is
                // shown.
                removeStickersFromMyPlayer();

                GamePreferences.getInstance().setTurnQueue(getTurnQueue());
                StickersGame.getInstance().showScreen("game-screen");
            }
        };

        msgDialog.show(getStage());
    }

    private void removeStickersFromMyPlayer() {
        Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();
        for (String stickerName : GamePreferences.getInstance().getBidStickers()) {
            // removeValue with false compares by equals and removes one occurrence per bid entry,
            // so a name listed twice removes two copies.
            myPlayer.getStickers().removeValue(stickerName, false);
        }
        PlayerStorage.getInstance().saveMyPlayer(myPlayer);
    }

    /**
     * Returns seat indices ordered by turn number: numbers [2,3,1,4] give [2,0,1,3]. Seats with
     * the same number are both added, in seat order; numbers outside 1 to size are skipped.
     */
    public Array<Integer> getTurnQueue() {
        Array<Integer> queque = new Array<Integer>();
        for (int i = 1; i <= opponents.size; i++) {
            for (OpponentWithTitle opponent : opponents)
                if (opponent.getNumber() == i) {
                    queque.add(getOpponentIndex(opponent));
                }
        }
        return queque;
    }

    /**
     * Matches by reference, not equals; -1 only if the seat is not in opponents.
     */
    private int getOpponentIndex(OpponentWithTitle opponent) {
        for (int i = 0; i < opponents.size; i++)
            if (opponents.get(i) == opponent)
                return i;
        return -1;
    }

    /**
     * For four numbered seats this gives the header, then "1. name" to "4. name" on separate
     * lines.
     */
    public String getStringWithTurnQueue() {
        String resultText = Localize.getInstance().localized("Order of move:") + "\n";
        int index = 0;
        for (int opponnentNumber : getTurnQueue()) {
            index++;
            resultText += index + ". " + opponents.get(opponnentNumber).getOpponentName();
            // The last line gets no newline only when every seat has a number; shorter queues end
            // with a trailing newline.
            if (index < opponents.size)
                resultText += "\n";
        }
        return resultText;
    }

    @Override
    protected void faqPressed() {
        // Keeps the current round and strategy when the FAQ returns here through the stored
        // listener.
        needUpdate = false;
        GamePreferences.getInstance().setReturnListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                StickersGame.getInstance().showScreen("uefa-screen");
            }
        });
        StickersGame.getInstance().showScreen("faq-screen");
    }

    @Override
    protected void settingsPressed() {
        // true means settings opens on its first page; the profile button passes false.
        GamePreferences.getInstance().setShowFirstSettingsPage(true);
        showSettingsScreenWithCallback();
    }

    private void showSettingsScreenWithCallback() {
        // Same return path as FAQ: needUpdate false keeps the round intact when settings reopens
        // this screen.
        needUpdate = false;
        GamePreferences.getInstance().setReturnListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                StickersGame.getInstance().showScreen("uefa-screen");
            }
        });
        StickersGame.getInstance().showScreen("settings-screen");
    }

    class MyProfileClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GamePreferences.getInstance().setShowFirstSettingsPage(false);
            showSettingsScreenWithCallback();
        }
    }

    @Override
    public void pause() {
        // Resuming calls show again; this flag stops that show from rebuilding the strategy and
        // resetting the round.
        needUpdate = false;
        super.pause();
    }

    public void setPlayButtonVisible(boolean visible) {
    }

    public void setGameNow(boolean isGameNow) {
        gameNow = isGameNow;
        // The choice panel accepts selections only while no game is running.
        myChoicePanel.allowSelect(!gameNow);
    }

    public boolean isGameNow() {
        return gameNow;
    }

    public void setProfileButtonVisible(boolean visible) {
        profileButton.setVisible(visible);
    }
}
