/*
 * Shows the open network games to a joining player and follows them through to the start of a
 * game. On show it requests the game list from the server. The gameListReceived, gameCreated and
 * gameClosed callbacks update the GameList, but only while the screen is active. After a row is
 * clicked, a joinOk for the game id stored in Network opens a waiting dialog. A later gameStarted
 * replaces that dialog with one that leads to the bid screen, and both dialogs share the msgDialog
 * field.
 */
package com.albevio.stickers.screen.network.gamelist;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.network.Network;
import com.albevio.stickers.screen.network.command.in.GameInfo;
import com.albevio.stickers.screen.network.command.out.GameListCommand;
import com.albevio.stickers.screen.network.command.out.LeftFromGameCommand;
import com.albevio.stickers.screen.network.listener.close.CloseGameListener;
import com.albevio.stickers.screen.network.listener.creategame.CreateGameListener;
import com.albevio.stickers.screen.network.listener.gamelist.GameListListener;
import com.albevio.stickers.screen.network.listener.join.JoinListener;
import com.albevio.stickers.screen.network.listener.startgame.GameStartedListener;

public class GameListScreen extends BaseGameScreen implements CreateGameListener, GameListListener, CloseGameListener, JoinListener, GameStartedListener {

    private GameList gameList;

    /**
     * Holds the waiting dialog and later the start dialog, so gameStarted can hide the first
     * before showing the second.
     */
    private Dialog msgDialog;

    private ReturnListener returnListener;

    public GameListScreen(){
        super("game-list-screen");
        setBackground(Assets.getInstance().getTextureRegion("common", "background"));
        returnListener = new ReturnListener();
        initGameList();
    }


    private void initGameList(){
        gameList = new GameList();
        ScrollPane scroll = new ScrollPane(gameList);
        // The viewport stays fixed at 83.75% of the screen height while GameList grows with its
        // rows, which lets extra rows scroll.
        scroll.setSize(gameList.getWidth(), Gdx.graphics.getHeight() * 0.8375f);
        scroll.setPosition((Gdx.graphics.getWidth() - scroll.getWidth()) / 2f, 0);
        addActor(scroll);
    }

    private void showScreen(String screenName) {
        // Registered before switching so the settings or FAQ screen can return to the game list.
        GamePreferences.getInstance().setReturnListener(returnListener);
        StickersGame.getInstance().showScreen(screenName);
    }

    @Override
    public void onBackOrEscapePressed() {
        StickersGame.getInstance().showScreen("choose-network-game-screen");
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
    public void gameCreated(GameInfo gameInfo) {
        if(isActive()) {
            gameList.addGameItem(gameInfo);
        }
    }

    @Override
    public void gameListReceived(Array<GameInfo> games) {
        if(isActive()){
            gameList.setGameItems(games);
        }
    }

    @Override
    public void gameClosed(int gameId) {
        if(isActive()){
            gameList.removeGame(gameId);
        }
    }

    @Override
    public void joinOk(int gameId, int playerId) {
        // Reacts only to the reply for the game this player asked to join, as stored by the row's
        // click listener.
        if(isActive() && gameId == Network.getInstance().getGameId()) {
            msgDialog = new MessageDialog("You're connected! Wait for players. Press Ok to cancel") {
                @Override
                public void okayPressed() {
                    // OK only tells the server the player is leaving; it does not change screens.
                    Network.getInstance().sendCommand(new LeftFromGameCommand());
                }
            };
            msgDialog.show(getStage());
        }
    }

    @Override
    public void show(){
        super.show();
        // The reply arrives later through gameListReceived, which rebuilds the list.
        Network.getInstance().sendCommand(new GameListCommand());
    }

    @Override
    public void joinNo(int gameId, int playerId) {

    }

    @Override
    public void gameStarted(int gameId) {
        if(isActive()){
            // The field is still null if no join was confirmed, so the earlier dialog is hidden
            // only when it exists.
            if(msgDialog != null) {
                msgDialog.hide();
            }
            msgDialog = new MessageDialog("All players are connected! Press Ok to start!") {
                @Override
                public void okayPressed() {
                    msgDialog.hide();
                    StickersGame.getInstance().showScreen("network-bid-screen");
                }
            };
            msgDialog.show(getStage());
        }
    }

    class ReturnListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Reopens the game list, whose show method requests a fresh list from the server.
            StickersGame.getInstance().showScreen("game-list-screen");
        }
    }
}
