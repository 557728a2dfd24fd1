/*
 * Lets the host choose how many players and stickers a network game has, asks the server to create
 * it, then waits for players to join. The create button reads both NumberPanel selections and
 * sends a CreateGameCommand; the server's gameCreated reply for this host resets the player count
 * and opens a waiting dialog. Each matching joinOk raises the count until it reaches the game's
 * maxUsers, when a second dialog lets the host send GameStartedCommand and move to the bid screen.
 * The visible flag, set in show and cleared in hide, keeps both callbacks inert while another
 * screen is displayed.
 */
package com.albevio.stickers.screen.network.create;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.network.Network;
import com.albevio.stickers.screen.network.command.in.GameInfo;
import com.albevio.stickers.screen.network.command.out.CloseGameCommand;
import com.albevio.stickers.screen.network.command.out.CreateGameCommand;
import com.albevio.stickers.screen.network.command.out.game.GameStartedCommand;
import com.albevio.stickers.screen.network.listener.creategame.CreateGameListener;
import com.albevio.stickers.screen.network.listener.join.JoinListener;
import com.albevio.stickers.util.TextUtils;

public class CreateGameScreen  extends BaseGameScreen implements CreateGameListener, JoinListener {

    private GameButton createGameButton;
    private NumberPanel playerSelector;
    private NumberPanel stickerSelector;

    /**
     * Players in the hosted game including the host: set to 1 by gameCreated and raised by each
     * matching joinOk.
     */
    private int playerCount;

    /**
     * Waiting dialog opened by gameCreated; joinOk hides it once the game is full.
     */
    private MessageDialog msgDialog;

    /**
     * True only between show and hide, so server callbacks delivered while this screen is hidden
     * are ignored.
     */
    private boolean visible;

    /**
     * Handed to GamePreferences before opening settings or FAQ so those screens can bring the user
     * back here.
     */
    private ReturnListener returnListener = new ReturnListener();

    public CreateGameScreen(){
        super("create-network-game-screen");
        setBackground(Assets.getInstance().getTextureRegion("common", "background"));
        initUI();
    }

    private void initUI() {
        Label selectPlayerCountLabel = new Label(Localize.getInstance().localized("Select player count"), Assets.getInstance().getSkin());
        TextUtils.setFont(selectPlayerCountLabel, "Roboto-Black", Gdx.graphics.getHeight() / 30);
        // Centres the label horizontally from its preferred width, e.g. a 720-pixel screen and a
        // 300-pixel label give x = 210.
        selectPlayerCountLabel.setPosition((Gdx.graphics.getWidth() - selectPlayerCountLabel.getPrefWidth()) / 2f, Gdx.graphics.getHeight() * 0.85f);
        addActor(selectPlayerCountLabel);
        // Choices count the other players: the create listener adds 1 for the host, so the server
        // gets a maximum of 2 to 4 users.
        playerSelector = new NumberPanel(1, 2, 3);
        playerSelector.setPosition((Gdx.graphics.getWidth() - playerSelector.getWidth()) / 2f, Gdx.graphics.getHeight() * 0.725f);
        addActor(playerSelector);
        Label selectStickerCountLabel = new Label(Localize.getInstance().localized("Select sticker count"), Assets.getInstance().getSkin());
        TextUtils.setFont(selectStickerCountLabel, "Roboto-Black", Gdx.graphics.getHeight() / 30);
        selectStickerCountLabel.setPosition((Gdx.graphics.getWidth() - selectStickerCountLabel.getPrefWidth()) / 2f, Gdx.graphics.getHeight() * 0.6375f);
        addActor(selectStickerCountLabel);
        // Sticker choices are sent to the server unchanged as the bid count.
        stickerSelector = new NumberPanel(1, 3, 5, 7);
        stickerSelector.setPosition((Gdx.graphics.getWidth() - stickerSelector.getWidth()) / 2f, Gdx.graphics.getHeight() * 0.5125f);
        addActor(stickerSelector);
        initCreateGameButton();
    }



    private void initCreateGameButton() {
        createGameButton = new GameButton();
        createGameButton.addListener(new CreateNewGameButtonListener());
        createGameButton.setDrawable(Assets.getInstance().getTextureRegion("network-game", "create"));
        createGameButton.setSize(Gdx.graphics.getWidth() * 0.9166f, Gdx.graphics.getHeight() * 0.1375f);
        // Spans about 92% of the screen width, centred, near the bottom edge.
        createGameButton.setPosition((Gdx.graphics.getWidth() - createGameButton.getWidth()) / 2f, Gdx.graphics.getHeight() * 0.045f);
        addActor(createGameButton);
    }

    private void showScreen(String screenName) {
        // Must be registered before switching, because the target screen reads the listener to
        // know where to return.
        GamePreferences.getInstance().setReturnListener(returnListener);
        StickersGame.getInstance().showScreen(screenName);
    }

    @Override
    public void onBackOrEscapePressed() {
        // Back goes straight to the bid screen without registering a return listener.
        StickersGame.getInstance().showScreen("network-bid-screen");
    }

    @Override
    protected void settingsPressed() {
        showScreen("settings-screen");
    }

    @Override
    protected void faqPressed() {
        showScreen("faq-screen");
    }

    @Override
    public void show(){
        visible = true;
        super.show();
    }

    @Override
    public void hide(){
        visible = false;
        super.hide();
    }

    @Override
    public void gameCreated(GameInfo gameInfo) {
        // Only this host's own game starts the count from the host alone; another player's new
        // game leaves the joins counted so far.
        if(visible && gameInfo.gameId == Network.getInstance().getPlayerId()){
            playerCount = 1;
            Network.getInstance().gameInfo = gameInfo;
            // On OK the game is closed on the server before disconnecting, so the close command
            // still goes over the open connection.
            msgDialog = new MessageDialog("Waiting for players...") {
                @Override
                public void okayPressed() {
                    msgDialog.hide();
                    Network.getInstance().sendCommand(new CloseGameCommand());
                    Network.getInstance().disconnect();
                    StickersGame.getInstance().showScreen("choose-network-game-screen");
                }
            };
            msgDialog.show(getStage());
        }
    }

    @Override
    public void joinOk(int gameId, int playerId) {
        // Counts only joins to the game stored by gameCreated, and only while this screen is
        // shown.
        if(visible && Network.getInstance().gameInfo.gameId == gameId){
            playerCount ++;
            // Equality triggers the start dialog exactly once: with maxUsers 3, the count goes 1
            // after creation, 2 after the first join and 3 after the second.
            if(playerCount == Network.getInstance().gameInfo.maxUsers){
                msgDialog.hide();
                new MessageDialog("All players connected! Press Ok to start game") {
                    @Override
                    public void okayPressed() {
                        Network.getInstance().sendCommand(new GameStartedCommand());
                        StickersGame.getInstance().showScreen("network-bid-screen");
                    }
                }.show(getStage());
            }
        }
    }

    @Override
    public void joinNo(int gameId, int playerId) {
        // A refused join only logs; the count and dialogs are left unchanged.
        System.out.println("Join no!");
    }


    class CreateNewGameButtonListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            String name = PlayerStorage.getInstance().loadMyPlayer().getPlayerName();
            int background = GamePreferences.getInstance().getCurrentBackground();
            // The selector holds the number of other players, so picking 2 sends userMax 3.
            int userMax = playerSelector.getSelectedNumber() + 1;
            int bidCount = stickerSelector.getSelectedNumber();
            Network.getInstance().sendCommand(new CreateGameCommand(name, userMax, background, bidCount));
        }
    }

    class ReturnListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Reopens this screen by its registered name when a settings or FAQ screen returns.
            StickersGame.getInstance().showScreen("create-network-game-screen");
        }
    }
}
