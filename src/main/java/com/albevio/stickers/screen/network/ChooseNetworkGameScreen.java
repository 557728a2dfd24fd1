/*
 * A screen that lets the player either create a network game or join an existing one. Both buttons
 * store the choice in createNewGame and ask Network to log in. The screen registers itself as
 * Network's login listener when built, so the answer comes back through loginOk or loginNo.
 * loginOk then opens the create screen or the game list according to the stored choice, while
 * settings and FAQ install a return listener that leads back to this screen.
 */
package com.albevio.stickers.screen.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.network.listener.login.LoginListener;
import com.albevio.stickers.util.TextUtils;

public class ChooseNetworkGameScreen extends BaseGameScreen implements LoginListener {

    private GameButton createNewGameButton;
    private GameButton connectToExistingButton;

    /**
     * One listener object is reused for every trip to settings or FAQ; its only job is to reopen
     * this screen.
     */
    private ReturnListener returnListener = new ReturnListener();

    public ChooseNetworkGameScreen() {
        super("choose-network-game-screen");
        setBackground(Assets.getInstance().getTextureRegion("common", "background"));
        initCreateNewGameButton();
        initConnectToGameButton();

        // Each constructed instance adds itself to the singleton, which keeps the reference until
        // removeLoginListener is called. Every later login result reaches it, whichever screen is
        // showing.
        Network.getInstance().addLoginListener(this);
    }

    private void initCreateNewGameButton() {
        createNewGameButton = new GameButton();
        createNewGameButton.addListener(new CreateNewGameListener());
        createNewGameButton.setDrawable(Assets.getInstance().getTextureRegion("network-game", "create-new"));
        // Centred horizontally from the button's own width; the y values of 0.6 and 0.45 of the
        // height put "create" above "connect".
        createNewGameButton.setPosition((Gdx.graphics.getWidth() - createNewGameButton.getWidth()) / 2.0f, Gdx.graphics.getHeight() * 0.6f);
        addActor(createNewGameButton);

        ShadowMaker.addShadow(createNewGameButton, "game-mode", "button-shadow", Gdx.graphics.getWidth() * 0.7562f, Gdx.graphics.getHeight() * 0.1212f);
    }

    private void initConnectToGameButton() {
        connectToExistingButton = new GameButton();
        connectToExistingButton.addListener(new ConnectToExistingGameListener());
        connectToExistingButton.setDrawable(Assets.getInstance().getTextureRegion("network-game", "connect"));
        connectToExistingButton.setPosition((Gdx.graphics.getWidth() - connectToExistingButton.getWidth()) / 2.0f, Gdx.graphics.getHeight() * 0.45f);
        addActor(connectToExistingButton);

        ShadowMaker.addShadow(connectToExistingButton, "game-mode", "button-shadow", Gdx.graphics.getWidth() * 0.7562f, Gdx.graphics.getHeight() * 0.1212f);
    }


    /**
     * Centres the label vertically against the back button: y = backY + (backHeight - labelHeight)
     * / 2. With the back button at y 700 and height 60 and a label 20 high, the label sits at 720.
     */
    private void initTitleLabel() {
        Label titleLabel = new Label(Localize.getInstance().localized("Network game"), Assets.getInstance().getSkin());
        TextUtils.setFont(titleLabel, "Roboto-Black", Gdx.graphics.getHeight() / 40);
        titleLabel.setPosition(Gdx.graphics.getWidth()  * 0.1635f, backButton.getY() + (backButton.getHeight() - titleLabel.getHeight()) / 2.0f);

        addActor(titleLabel);
    }

    @Override
    public void onBackOrEscapePressed() {
        StickersGame.getInstance().showScreen("game-mode-screen");
    }

    /**
     * The return listener is set before switching, so the target screen can read it when it is
     * shown.
     */
    public void showScreenWithReturnListener(String screenName) {
        GamePreferences.getInstance().setReturnListener(returnListener);
        StickersGame.getInstance().showScreen(screenName);
    }

    @Override
    protected void settingsPressed() {
        showScreenWithReturnListener("settings-screen");
    }

    @Override
    protected void faqPressed() {
        showScreenWithReturnListener("faq-screen");
    }

    /**
     * Written by the two button listeners just before tryToLogin and read in loginOk. It starts
     * false, so a login result that arrives with no prior click goes to the game list.
     */
    private boolean createNewGame;

    @Override
    public void loginOk() {
        if (createNewGame) {
            StickersGame.getInstance().showScreen("create-network-game-screen");
        } else {
            StickersGame.getInstance().showScreen("game-list-screen");
        }
    }

    @Override
    public void loginNo() {
        // On failure the player stays on this screen with an error dialog and can press either
        // button to try again.
        new MessageDialog(Localize.getInstance().localized("Network error!")).show(getStage());
    }

    class ReturnListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            StickersGame.getInstance().showScreen("choose-network-game-screen");
        }
    }

    class CreateNewGameListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            createNewGame = true;
            Network.getInstance().tryToLogin();
        }
    }

    class ConnectToExistingGameListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            createNewGame = false;
            Network.getInstance().tryToLogin();
        }
    }
}
