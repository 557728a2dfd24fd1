/*
 * Hosts a round of the sticker game: a game desk, one Hands actor per player, a profile button and
 * a strength bar whose progress sets the chance of an extra sticker. The turn flow is delegated to
 * a GameStrategy chosen from the settings mode on each full update. Desk clicks and desk-finish
 * events are forwarded to that strategy, which calls back into the public turn and desk methods
 * here. The needUpdate flag is cleared when leaving for the FAQ or settings screens, or on pause.
 * The next show() then keeps the round instead of resetting it, and hide() does not return
 * stickers to the pool. Scheduled timer tasks are tracked so a reset can cancel them, and
 * end-of-game listeners, the GameController first, are told when the desk runs out of unused
 * stickers.
 */
package com.albevio.stickers.screen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.Opponents;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.AnswerDialog;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.gameprocess.EndOfGameListener;
import com.albevio.stickers.gameprocess.EndOfGameSubject;
import com.albevio.stickers.gameprocess.GameController;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.preferences.screen.GameMode;
import com.albevio.stickers.manager.preferences.screen.GameScreenSettings;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.achievement.AchievementPopup;
import com.albevio.stickers.screen.achievement.listener.AchievementListener;
import com.albevio.stickers.screen.game.desk.GameDesk;
import com.albevio.stickers.screen.game.desk.GameDeskFinishState;
import com.albevio.stickers.screen.game.desk.GameDeskFinishedListener;
import com.albevio.stickers.screen.game.strategy.GameStrategy;
import com.albevio.stickers.screen.game.strategy.PlayVsHumansStrategy;
import com.albevio.stickers.screen.game.strategy.PlayVsPCGameStrategy;
import com.albevio.stickers.screen.uefa.ProfileButton;
import com.albevio.stickers.sticker.Sticker;
import com.albevio.stickers.util.TextUtils;

public class GameScreen extends BaseGameScreen implements EndOfGameSubject, AchievementListener {
    public static final int LIGHT_BACKGROUND_NUMBER = 4;
    /**
     * Index of the player's own Hands in opponents; setPlayers puts the fourth player, at bottom
     * orientation, there when there are four.
     */
    public static final int ME = 3;
    public static float ANIMATE_TIME = 0.2f;
    /**
     * A position in the preferences turn queue, not an index into opponents;
     * getActiveOpponentNumber maps it to one.
     */
    private int activePlayerIndex;
    private Dialog answerDialog;
    public GameDesk gameDesk;
    private GameDeskClickListener gameDeskClickListener;
    public Player myPlayer;
    public Array<Hands> opponents;
    private ProfileButton profileButton;
    /**
     * Own sticker count snapshotted at the start of a round; the win count and the all-on-desk
     * achievement compare against it.
     */
    private int stickerCountInMyPlayer;
    private int stickerCountOnGameBegin;
    private GameStrategy strategy;
    private StrengthBar strengthBar;
    private Label strengthLabel;
    private boolean needUpdate = true;
    private Array<EndOfGameListener> gameFinishedListeners;
    private Array<Timer.Task> gameTasks;
    private Array<Actor> achievements;

    public GameScreen() {
        super("game-screen");
        createGameDesk();
        createMyProfileButton();
        createStrengthBar();
        gameFinishedListeners = new Array<EndOfGameListener>();
        addGameFinishedListener(GameController.getInstance());
        gameTasks = new Array<Timer.Task>();
        GamePreferences.getInstance().addAchivementListener(this);
        achievements = new Array<Actor>();
    }

    private void createStrengthBar() {
        strengthBar = new StrengthBar();
        strengthBar.setTouchable(Touchable.disabled);
        // Centres the bar horizontally with its bottom at 25.5% of the screen height; the label
        // below is centred just above it, with a gap of 2% of the height.
        strengthBar.setPosition((Gdx.graphics.getWidth() - strengthBar.getWidth()) / 2, Gdx.graphics.getHeight() * 0.255f);
        addActor(strengthBar);
        ShadowMaker.addShadow(strengthBar, "game", "strength-shadow", Gdx.graphics.getWidth() * 0.6458f, Gdx.graphics.getHeight() * 0.0625f);

        strengthLabel = new Label(Localize.getInstance().localized("Flap as hard as possible!"), Assets.getInstance().getSkin());
        TextUtils.setFont(strengthLabel, "Roboto-Black", Gdx.graphics.getHeight() / 30);
        TextUtils.setTextColor(strengthLabel, Color.WHITE);
        strengthLabel.setPosition((Gdx.graphics.getWidth() - strengthLabel.getPrefWidth()) / 2, strengthBar.getY() + strengthBar.getHeight() + Gdx.graphics.getHeight() * 0.02f);
        addActor(strengthLabel);
    }

    /**
     * Builds an endless rocking motion: the actor rotates +30 degrees, then -30 degrees, each step
     * taking 0.2 s.
     */
    private Action getStrengthLabelAction() {
        float time = 0.2f;
        Action rotateUpAction = Actions.rotateBy(30, time);
        Action rotateDownAction = Actions.rotateBy(-30, time);
        return Actions.forever(Actions.sequence(rotateUpAction, rotateDownAction));
    }

    public void setStrengthBarVisible(boolean visible) {
        strengthBar.setVisible(visible);
        strengthLabel.setVisible(visible);
        // Showing the bar also restarts its progress animation; hiding it does not stop it.
        if (visible) {
            strengthBar.startChanging();
        }
    }

    /**
     * With the bar hidden the chance is a fixed 0.3; otherwise it is half the bar's progress, which
     * runs from 0 to 1, e.g. 0.6 gives 0.3.
     */
    public float getAdditionalStickerProbability() {
        return (!strengthBar.isVisible()) ? 0.3f : strengthBar.getProgressPercent() / 2f;
    }

    public void setStrengthBarSpeed(int speed) {
        strengthBar.setSpeed(speed);
    }

    /**
     * For example, with a turn queue of [3,0,1,2] and activePlayerIndex 0, the active opponent is
     * 3, the player's own hands.
     */
    public int getActiveOpponentNumber() {
        return GamePreferences.getInstance().getTurnQueue().get(activePlayerIndex);
    }

    /**
     * Detaches any previous desk before building a fresh one with new listeners. This runs once in
     * the constructor and again after the player abandons a round, so the next round starts with a
     * clean desk.
     */
    private void createGameDesk() {
        if (gameDesk != null) {
            gameDesk.remove();
        }
        gameDesk = new GameDesk();
        gameDeskClickListener = new GameDeskClickListener();
        gameDesk.addListener(gameDeskClickListener);
        gameDesk.setPosition(Gdx.graphics.getWidth() * 0.2312f, Gdx.graphics.getHeight() * 0.1539f);
        addActor(gameDesk);
        gameDesk.addGameDeskFinishedListener(new DeskFinishListener());
    }

    /**
     * The first call creates the array. Later calls detach every Hands from the stage and empty
     * the same array instead of replacing it.
     */
    public void clearOpponents() {
        if (opponents != null) {
            for (Hands hands : opponents) {
                hands.remove();
            }
            opponents.clear();
        } else {
            opponents = new Array<Hands>();
        }
    }

    private void createMyProfileButton() {
        profileButton = new ProfileButton();
        profileButton.addListener(new ProfileClickListener());
        profileButton.setPosition(Gdx.graphics.getWidth() * 0.6166f, Gdx.graphics.getHeight() * 0.0637f);
        addActor(profileButton);
    }

    private Hands getMyHands() {
        return opponents.get(ME);
    }

    /**
     * The desk stays paused while the confirm dialog is open. OK resets the round, replaces the
     * desk and goes to the menu. No resumes the paused desk.
     */
    @Override
    public void onBackOrEscapePressed() {
        gameDesk.pause();
        answerDialog = new AnswerDialog(Localize.getInstance().localized("Are you sure? Current stickers will be lost!")) {
            @Override
            public void okayPressed() {
                gameDesk.resetGame();
                createGameDesk();
                StickersGame.getInstance().showScreen("menu-screen");
            }

            @Override
            public void noPressed() {
                gameDesk.resume();
            }
        }.show(getStage());
    }

    @Override
    public void show() {
        // A confirm dialog left open when the screen was last left would otherwise still be on the
        // stage.
        if (answerDialog != null) {
            answerDialog.remove();
        }
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        super.show();
        update();
    }

    /**
     * Sets the background first, then refreshes the own name on the last Hands, since it may have
     * been changed in settings. A full update snapshots the sticker counts, cancels pending tasks,
     * picks a strategy and lets it set up the round. Background 4 is light, so all player names
     * and the strength label then switch to black text.
     */
    private void update() {
        setBackground(Assets.getInstance().getTextureRegion("backgrounds", "" + GamePreferences.getInstance().getCurrentBackground()));
        int backNumber = GamePreferences.getInstance().getCurrentBackground();
        Color textColor = Color.WHITE;
        if (backNumber == LIGHT_BACKGROUND_NUMBER) {
            textColor = Color.BLACK;
        }

        if (opponents != null) {
            opponents.get(opponents.size - 1).setPlayerName(PlayerStorage.getInstance().loadMyPlayer().getPlayerName());
        }

        if (needUpdate) {
            clearAchievementActors();
            stickerCountInMyPlayer = PlayerStorage.getInstance().loadMyPlayer().getStickers().size;
            stickerCountOnGameBegin = GamePreferences.getInstance().getGameStickers().size;
            clearGameTasks();
            initGameStrategy();
            strategy.update(this);
        }

        for (Hands opponent : opponents) {
            opponent.setTextColor(textColor);
        }

        strengthLabel.getStyle().fontColor = textColor;
        // Re-armed at the end, so only the one show() right after a FAQ, settings or pause detour
        // skips the reset.
        needUpdate = true;
    }

    private void clearAchievementActors() {
        for (Actor achActor : achievements) {
            achActor.remove();
        }
        achievements.clear();
    }

    private void clearGameTasks() {
        for (Timer.Task task : gameTasks) {
            task.cancel();
        }
        gameTasks.clear();
    }

    /**
     * Modes other than the two listed leave the previous strategy in place.
     */
    private void initGameStrategy() {
        switch (GameScreenSettings.getInstance().getMode()) {
            case COMPUTER:
                strategy = new PlayVsPCGameStrategy();
                break;
            case HUMANS:
                strategy = new PlayVsHumansStrategy();
                break;
            default:
                break;
        }
    }

    public void setActivePlayerIndex(int activePlayerIndex) {
        this.activePlayerIndex = activePlayerIndex;
    }

    public void deactivateAllHands() {
        for (Hands hands : opponents) {
            hands.performAction(false);
        }
    }

    public void setGameStickers(Array<String> stickerNames) {
        gameDesk.setStickers(stickerNames);
    }

    public Hands getActiveHands() {
        return opponents.get(getActiveOpponentNumber());
    }

    /**
     * Assumes four Hands: indices 0 to 2 take the fixed opponent names and index ME takes the
     * stored player name.
     */
    public void updatePlayerNames() {
        myPlayer = PlayerStorage.getInstance().loadMyPlayer();
        getMyHands().setPlayerName(myPlayer.getPlayerName());
        for (int i = 0; i < 3; i++) {
            opponents.get(i).setPlayerName(Opponents.getName(i));
        }
    }

    @Override
    protected void faqPressed() {
        // Returning from the FAQ screen through the return listener then resumes the current
        // round, and hide() keeps the used stickers out of the pool.
        needUpdate = false;
        GamePreferences.getInstance().setReturnListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                StickersGame.getInstance().showScreen("game-screen");
            }
        });
        StickersGame.getInstance().showScreen("faq-screen");
    }

    @Override
    protected void settingsPressed() {
        GamePreferences.getInstance().setShowFirstSettingsPage(true);
        showSettingsScreenWithCallback();
    }

    private void showSettingsScreenWithCallback() {
        needUpdate = false;
        GamePreferences.getInstance().setReturnListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                StickersGame.getInstance().showScreen("game-screen");
            }
        });
        StickersGame.getInstance().showScreen("settings-screen");
    }

    /**
     * The used stickers fly to the active hands first. After ANIMATE_TIME + 0.3 = 0.5 s, the desk
     * sends its stickers to the centre. The task is recorded so clearGameTasks can cancel it on a
     * reset.
     */
    public void handleStickersSmashedFromCenter() {
        sendUsedStickersToActiveOpponent();
        Timer.Task task = new Timer.Task() {
            @Override
            public void run() {
                gameDesk.sendStickersToCenter();
            }
        };
        Timer.schedule(task, ANIMATE_TIME + 0.3f);
        gameTasks.add(task);
    }

    private void sendUsedStickersToActiveOpponent() {
        Hands opponent = getActiveHands();
        // Each sticker moves by this offset minus its own position, so every sticker ends at the
        // same point. For example, hands at x=50, the desk at 185 and a sticker at 40 give a move
        // of -135-40 = -175, ending at x=-135.
        float deltaX = opponent.getX() - gameDesk.getX();
        float deltaY = opponent.getY() - gameDesk.getY();

        for (Sticker sticker : gameDesk.getUsedStickers()) {
            // Only in computer mode are the stickers that land in the player's own hands recorded
            // as won by the player.
            if (GameScreenSettings.getInstance().getMode() == GameMode.COMPUTER && opponent.isMy()) {
                GamePreferences.getInstance().getWonByMeStickers().add(sticker.getStickerName());
            }

            Action moveAction = Actions.moveBy(deltaX - sticker.getX(), deltaY - sticker.getY(), ANIMATE_TIME);
            Action lessSizeAction = Actions.scaleTo(0.5f, 0.5f, ANIMATE_TIME);
            SequenceAction completeAction = Actions.sequence(Actions.parallel(moveAction, lessSizeAction), Actions.removeActor());
            sticker.addAction(completeAction);
        }
        // Cleared right after the animations are attached, so the desk no longer lists these
        // stickers while they are flying.
        gameDesk.clearUsedStickers();
    }

    /**
     * An empty desk ends the game: the lifetime game count goes up by one, listeners are told,
     * then the strategy runs its own end handling. Otherwise the strategy picks the next turn.
     */
    public void handleStickersToCenter() {
        if (isGameOver()) {
            int gameCount = GamePreferences.getInstance().getTotalGameCount() + 1;
            GamePreferences.getInstance().setTotalGameCount(gameCount);
            notifyGameFinishedListeners();
            strategy.onGameOver();
        } else {
            strategy.nextPlayerIndex();
        }
    }

    /**
     * The delayed task looks up the active hands again when it runs one second later, so it acts
     * for whoever is active at that moment.
     */
    public void checkForComputerTurn() {
        if (!getActiveHands().isMy() && gameDesk.getUnusedStickers().size > 0) {
            Timer.Task task = new Timer.Task() {
                @Override
                public void run() {
                    gameDesk.setActiveHands(getActiveHands());
                    gameDesk.turn();
                }
            };
            gameTasks.add(task);
            Timer.schedule(task, 1f);
        }
    }

    private boolean isGameOver() {
        return gameDesk.getUnusedStickers().size <= 0;
    }

    @Override
    public void addGameFinishedListener(EndOfGameListener listener) {
        gameFinishedListeners.add(listener);
    }

    @Override
    public void removeGameFinishedListener(EndOfGameListener listener) {
        gameFinishedListeners.removeValue(listener, true);
    }

    @Override
    public void notifyGameFinishedListeners() {
        for (EndOfGameListener listener : gameFinishedListeners) {
            listener.gameFinished();
        }
    }

    @Override
    public void render(float delta) {
        // While the game is paused, neither the stage nor the screen is updated or drawn.
        if (!StickersGame.getInstance().isPaused()) {
            super.render(delta);
        }
    }

    @Override
    public void pause() {
        // Keeps the round intact when the app resumes and show() is called again.
        needUpdate = false;
        super.pause();
    }

    public boolean isGameNow() {
        return gameDesk.isGameNow();
    }

    public void setProfileButtonVisible(boolean isVisible) {
        profileButton.setVisible(isVisible);
    }

    public void increasePlayerIndex() {
        activePlayerIndex++;
    }

    public void nullPlayerIndex() {
        activePlayerIndex = 0;
    }

    public int getPlayerIndex() {
        return activePlayerIndex;
    }

    /**
     * Wraps after the last Hands; for example, with four hands, 3 goes to 4, which becomes 0. Only
     * the new active hands are then switched on.
     */
    public void nextPlayerIndex() {
        increasePlayerIndex();
        if (getPlayerIndex() > opponents.size - 1) {
            nullPlayerIndex();
        }
        for (Hands hands : opponents) {
            hands.performAction(false);
        }
        getActiveHands().performAction(true);
    }

    public void setPlayers(Array<Player> players) {
        clearOpponents();
        // With two players they sit opposite each other: player 0 gets top (orientations[1]) and
        // player 1 gets bottom (orientations[3]). Otherwise player i takes left, top, right,
        // bottom in order.
        Hands.Orientation[] orientations = {Hands.Orientation.left, Hands.Orientation.top, Hands.Orientation.right, Hands.Orientation.bottom};
        for (int i = 0; i < players.size; i++) {
            if (players.size == 2) {
                if (i == 0) {
                    opponents.add(new Hands(orientations[i + 1]));
                } else {
                    opponents.add(new Hands(orientations[i + 2]));
                }
            } else {
                opponents.add(new Hands(orientations[i]));
            }
            addActor(opponents.get(i));
            opponents.get(i).setPlayerName(players.get(i).getPlayerName());
        }
    }

    @Override
    public void hide() {
        // Used stickers go back to the pool only when the screen is left normally, not during a
        // FAQ, settings or pause detour.
        if (needUpdate) {
            StickerStorage.getInstance().returnUsedStickersToPool();
        }
        super.hide();
    }

    public boolean isProgressChangingNow() {
        return strengthBar.isChangingNow();
    }

    public void stopProgressChanging() {
        strengthBar.stopChanging();
    }

    public int getWonByRoundStickerCount() {
        // For example, 12 stickers now against 10 at the start gives 2; a drop is clamped to 0.
        return Math.max(0, PlayerStorage.getInstance().loadMyPlayer().getStickers().size - stickerCountInMyPlayer);
    }

    @Override
    public void achievementCompleted(Achievement achievement) {
        Actor popup = new AchievementPopup(achievement, getStage());
        // While an earlier popup is still animating, the new one is placed at three quarters of
        // the screen height instead of its default position.
        if (isUnfinishedAchievements()) {
            popup.setY(Gdx.graphics.getHeight() / 4 * 3);
        }
        addActor(popup);
        // Tracked so the next full update can remove it.
        achievements.add(popup);
    }

    public boolean isUnfinishedAchievements() {
        for (Actor achievementActor : achievements) {
            // A popup counts as unfinished as long as any of its actions is still running.
            if (achievementActor.getActions().size > 0) {
                return true;
            }
        }
        return false;
    }

    class ProfileClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GamePreferences.getInstance().setShowFirstSettingsPage(false);
            showSettingsScreenWithCallback();
        }
    }

    /**
     * Each event is handed to whichever strategy is current when it arrives, so a new strategy
     * takes over without re-adding the listener.
     */
    class GameDeskClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            strategy.getGameDeskClickListener().clicked(event, x, y);
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return strategy.getGameDeskClickListener().touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            strategy.getGameDeskClickListener().touchUp(event, x, y, pointer, button);
        }
    }

    class DeskFinishListener implements GameDeskFinishedListener {
        @Override
        public void stickersStateChanged(GameDeskFinishState state) {
            strategy.getGameDeskFinishedListener().stickersStateChanged(state);
            // The achievement is granted in computer mode once the desk is empty and the player's
            // gain this round equals the number of stickers the game began with. For example, if
            // 10 stickers were in play, the player's count must have risen by exactly 10.
            if (gameDesk.getUnusedStickers().size == 0 && GameScreenSettings.getInstance().getMode() == GameMode.COMPUTER
                    && PlayerStorage.getInstance().loadMyPlayer().getStickers().size - stickerCountInMyPlayer == stickerCountOnGameBegin) {
                GamePreferences.getInstance().achievementComplete(Achievement.HIT_ALL_ON_DESK);
            }
        }
    }
}
