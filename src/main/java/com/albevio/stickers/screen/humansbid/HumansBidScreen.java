/*
 * Lets players choose how many stickers each stakes in a round, from 1 to 5. On every show,
 * buttons above the smallest sticker count among the players are hidden; that count comes from the
 * local Player list in HUMANS mode or from PlayersInfoStorage in NETWORK mode, and is 0, hiding
 * every button, in any other mode. Tapping a number checks that each player holds that many, takes
 * that many from each into GamePreferences' game stickers and opens the uefa screen. In network
 * mode the tap first polls every 0.01 s until the players' info is synchronized, and only a
 * successful move sends UEFAScreenCommand.
 */
package com.albevio.stickers.screen.humansbid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.AnswerDialog;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.preferences.screen.GameMode;
import com.albevio.stickers.manager.preferences.screen.GameScreenSettings;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.network.Network;
import com.albevio.stickers.screen.network.command.out.game.UEFAScreenCommand;
import com.albevio.stickers.screen.network.player.PlayersInfoStorage;
import com.albevio.stickers.util.TextUtils;

public class HumansBidScreen extends BaseGameScreen {
    /**
     * Vertical positions as fractions of screen height; entry i is the button for i + 1 stickers,
     * counted from the top down.
     */
    private float[] yPercents = new float[]{0.6625f, 0.5425f, 0.4237f, 0.305f, 0.1862f};
    /**
     * Filled by initButtons in the constructor; index i is the button at yPercents[i] showing i +
     * 1 stickers, and hideUnusedButtons relies on that matching order.
     */
    private GameButton[] numberButtons = new GameButton[yPercents.length];
    /**
     * Handed to GamePreferences before settings or FAQ opens so those screens can return here.
     */
    private ClickListener returnListener = new ReturnListener();
    /**
     * The one poll that waits for the network players' info; any number button may start it.
     */
    private Timer.Task syncTask;

    public HumansBidScreen() {
        super("humans-bid-screen");
        setBackground(Assets.getInstance().getTextureRegion("load", "background"));
        initHelpLabel();
        initButtons();
    }

    private void initHelpLabel() {
        final Label helpLabel = new Label(Localize.getInstance().localized("Choose the number of stickers for the round"),
                Assets.getInstance().getSkin());
        // Font size is 1/40 of the screen height with integer division, e.g. 800 px gives 20.
        TextUtils.setFont(helpLabel, "Roboto-Bold", Gdx.graphics.getHeight()/40);
        // Centered with the label's preferred width, which is measured from its text.
        helpLabel.setPosition(
                (Gdx.graphics.getWidth() - helpLabel.getPrefWidth())/2f,
                Gdx.graphics.getHeight()*0.8375f
        );
        addActor(helpLabel);
    }

    private void initButtons() {
        for (int i = 0; i < yPercents.length; i ++) {
            final GameButton numberButton = new GameButton();
            // The image for each button is the region named by its count, "1" to "5", in the
            // "humans-bid" group.
            numberButton.setDrawable(Assets.getInstance().getTextureRegion("humans-bid", "" + (i + 1)));
            numberButton.setPosition(
                    (Gdx.graphics.getWidth() - numberButton.getWidth()) / 2f,
                    Gdx.graphics.getHeight() * yPercents[i]
            );
            // Each listener keeps its own count i + 1, so the top button (index 0) stakes 1
            // sticker.
            numberButton.addListener(new NumberClickListener(i + 1));
            addActor(numberButton);
            ShadowMaker.addShadow(
                    numberButton,
                    "humans-bid",
                    "shadow",
                    Gdx.graphics.getWidth()* 0.7562f,
                    Gdx.graphics.getHeight()* 0.1212f
            );
            numberButtons[i] = numberButton;
        }
    }

    @Override
    public void show() {
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        // Visibility is recomputed on every show because players' sticker counts change between
        // rounds.
        hideUnusedButtons();
        super.show();
    }

    private void hideUnusedButtons() {
        int minStickerCount = minStickerCountAtPlayer();
        for (int i = 0; i < yPercents.length; i ++) {
            // For example, a minimum of 3 shows buttons 1 to 3 and hides 4 and 5; a minimum of 0
            // hides all five.
            numberButtons[i].setVisible(i + 1 <= minStickerCount);
        }
    }

    private int minStickerCountAtPlayer() {
        int toReturn = 0;
        if (GameScreenSettings.getInstance().getMode() == GameMode.HUMANS) {
            // Starts from the first player's count, so HUMANS mode needs at least one player in
            // the list or get(0) fails.
            toReturn = GamePreferences.getInstance().getPlayers().get(0).getStickers().size;
            for (Player player : GamePreferences.getInstance().getPlayers()) {
                if (player.getStickers().size < toReturn) {
                    toReturn = player.getStickers().size;
                }
            }
        } else if (GameScreenSettings.getInstance().getMode() == GameMode.NETWORK) {
            // Refreshes the stored players' info before reading its minimum.
            PlayersInfoStorage.getInstance().update();
            toReturn = PlayersInfoStorage.getInstance().getMinimalStickerCount();
        }
        return toReturn;
    }

    private void setupReturnListenerAndShowScreen(String screenName) {
        GamePreferences.getInstance().setReturnListener(returnListener);
        StickersGame.getInstance().showScreen(screenName);
    }

    @Override
    protected void settingsPressed() {
        setupReturnListenerAndShowScreen("settings-screen");
    }

    @Override
    protected void faqPressed() {
        setupReturnListenerAndShowScreen("faq-screen");

    }

    @Override
    public void onBackOrEscapePressed() {
        // Leaving drops the round only after confirmation; OK returns to human setup in HUMANS
        // mode and to the network bid screen in every other mode.
        final AnswerDialog answerDialog = new AnswerDialog(Localize.getInstance().localized("Are you sure? Current game will be lost!")) {
            @Override
            public void okayPressed() {
                if (GameScreenSettings.getInstance().getMode() == GameMode.HUMANS)
                    StickersGame.getInstance().showScreen("human-setup-screen");
                else
                    StickersGame.getInstance().showScreen("network-bid-screen");
            }
        };
        answerDialog.show(getStage());
    }

    class ReturnListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            StickersGame.getInstance().showScreen("humans-bid-screen");
        }
    }

    class NumberClickListener extends ClickListener {
        private int number;

        public NumberClickListener(int number) {
            this.number = number;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (GameScreenSettings.getInstance().getMode() == GameMode.NETWORK) {
                // A second tap while the poll waits is ignored, so the stickers are taken and the
                // command is sent once.
                if (syncTask != null && syncTask.isScheduled()) {
                    return;
                }
                // Requests fresh players' info so the poll below can wait for it to arrive.
                PlayersInfoStorage.getInstance().update();
                // Poll until the players' info is synchronized, then continue once
                syncTask = new Timer.Task() {

                    // Set false right before cancel so the body cannot run its work twice even if
                    // the task fires once more.
                    private boolean needPerform = true;
                    @Override
                    public void run() {
                        if (needPerform) {
                            if (PlayersInfoStorage.getInstance().isSynchronized()) {
                                // The command is sent only after this client has moved on to its
                                // own next screen, and not when it stays with an error.
                                if (continueGame()) {
                                    Network.getInstance().sendCommand(new UEFAScreenCommand());
                                }
                                needPerform = false;
                                cancel();
                            } else {
                                // Not yet synchronized: this run only logs and the next run checks
                                // again.
                                System.out.println("updating");
                            }
                        }
                    }
                };
                // First run after 0.01 s, then every 0.01 s; there is no time limit, so polling
                // goes on until the info is synchronized.
                Timer.schedule(syncTask, 0.01f, 0.01f);
            } else {
                // Every mode other than NETWORK continues at once without polling.
                continueGame();
            }
        }

        /**
         * Returns whether the players moved on to the next screen.
         */
        private boolean continueGame() {
            // Checks all players before taking anything, so no stickers move unless everyone can
            // pay.
            if (isAllPlayersHaveEnoughStickers()) {
                moveStickersFromOpponentsToGame();
                StickersGame.getInstance().showScreen("uefa-screen");
                return true;
            } else {
                showMessage(Localize.getInstance().localized("No all players have enough stickers!"));
                return false;
            }
        }

        private boolean isAllPlayersHaveEnoughStickers() {
            // HUMANS checks the local Player objects; every other mode uses the network minimum.
            return GameScreenSettings.getInstance().getMode() == GameMode.HUMANS ?
                    isAllPlayersHaveEnoughStickersHumans():
                    isAllPlayersHaveEnoughStickersNetwork();
        }

        private boolean isAllPlayersHaveEnoughStickersHumans() {
            boolean toReturn = true;
            for (final Player player : GamePreferences.getInstance().getPlayers()) {
                // Stops at the first player holding fewer than the chosen count.
                if (player.getStickers().size < number) {
                    toReturn = false;
                    break;
                }
            }
            return toReturn;
        }

        private boolean isAllPlayersHaveEnoughStickersNetwork() {
            // For example, choosing 3 with a stored minimum of 2 returns false.
            return number <= PlayersInfoStorage.getInstance().getMinimalStickerCount();
        }

        private void moveStickersFromOpponentsToGame() {
            final Array<String> gameStickers = new Array<String>();
            for (final Player player : GamePreferences.getInstance().getPlayers()) {
                // Records the count before taking, e.g. a player with 7 who stakes 3 keeps 4 with
                // previousStickerCount 7.
                player.getPlayerData().previousStickerCount = player.getStickers().size;
                Array<String> playerStickers = player.takeStickers(number);
                gameStickers.addAll(playerStickers);
            }
            // Replaces the game's stickers with the pooled stakes, e.g. 3 players staking 2 each
            // give 6.
            GamePreferences.getInstance().setGameStickers(gameStickers);
        }
    }
}
