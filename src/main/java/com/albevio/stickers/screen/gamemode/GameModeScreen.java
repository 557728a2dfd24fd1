/*
 * Builds the game-mode choice screen: up to three image buttons sit centered at fixed fractions of
 * the screen height, each with a shadow. Their click listeners store the chosen GameMode in both
 * UEFASettings and GameScreenSettings, then switch by name to the setup screen for that mode. The
 * network button exists only when NameScreen.USE_NETWORK is true. FAQ and settings first register
 * a shared return listener in GamePreferences so those screens can bring the user back here, while
 * back or escape goes to the box-choice screen.
 */
package com.albevio.stickers.screen.gamemode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.preferences.screen.GameMode;
import com.albevio.stickers.manager.preferences.screen.GameScreenSettings;
import com.albevio.stickers.manager.preferences.screen.UEFASettings;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.name.NameScreen;

public class GameModeScreen extends BaseGameScreen {
    /**
     * Created once in the constructor and handed to GamePreferences each time FAQ or settings
     * opens; clicking it shows this screen again by its registered name.
     */
    private ReturnBackListener returnBackListener;

    public GameModeScreen() {
        super("game-mode-screen");
        setBackground(Assets.getInstance().getTextureRegion("load", "background"));
        returnBackListener = new ReturnBackListener();
        initButtons();
    }

    private void initButtons() {
        createPlayVsPCButton();
        createPlayVsFriendsButton();
        // Without network play the slot at 0.3512 of the height stays empty; the other two buttons
        // keep their positions.
        if (NameScreen.USE_NETWORK) {
            createPlayByNetworkButton();
        }
    }

    /**
     * Both settings singletons get the same mode so later screens see the choice whichever one
     * they read; each listener calls this before showScreen so the next screen finds the mode
     * already set.
     */
    private void setGameMode(GameMode gameMode) {
        UEFASettings.getInstance().setGameMode(gameMode);
        GameScreenSettings.getInstance().setGameMode(gameMode);
    }

    private void createPlayVsPCButton() {
        GameButton playVsPcButton = new GameButton("");
        playVsPcButton.addListener(new PcGameClickListener());
        playVsPcButton.setDrawable(Assets.getInstance().getTextureRegion("game-mode", "computer"));
        // Centered horizontally using the button's own width; y is its bottom edge at 66.25% of
        // the screen height, e.g. 530 px on an 800 px tall screen.
        playVsPcButton.setPosition((Gdx.graphics.getWidth() - playVsPcButton.getWidth())/2f,
                Gdx.graphics.getHeight()* 0.6625f);
        addActor(playVsPcButton);
        // Shadow size is a fixed fraction of the screen, not of the button: on a 480 × 800 screen
        // it is about 363 × 97 px.
        ShadowMaker.addShadow(
                playVsPcButton,
                "game-mode",
                "button-shadow",
                Gdx.graphics.getWidth()* 0.7562f,
                Gdx.graphics.getHeight()* 0.1212f
        );
    }

    private void createPlayVsFriendsButton() {
        GameButton playVsFriendsButton = new GameButton("");
        playVsFriendsButton.addListener(new FriendsGameClickListener());
        playVsFriendsButton.setDrawable(Assets.getInstance().getTextureRegion("game-mode", "friends"));
        // Same centering as the PC button, one slot lower at 50.75% of the height, e.g. 406 px on
        // an 800 px screen.
        playVsFriendsButton.setPosition(
                (Gdx.graphics.getWidth() - playVsFriendsButton.getWidth())/2f,
                Gdx.graphics.getHeight()* 0.5075f);
        addActor(playVsFriendsButton);
        ShadowMaker.addShadow(
                playVsFriendsButton,
                "game-mode",
                "button-shadow",
                Gdx.graphics.getWidth()* 0.7562f,
                Gdx.graphics.getHeight()* 0.1212f
        );
    }

    private void createPlayByNetworkButton() {
        GameButton playByNetworkButton = new GameButton("");
        playByNetworkButton.addListener(new NetworkGameListener());
        playByNetworkButton.setDrawable(Assets.getInstance().getTextureRegion("game-mode", "network"));
        // Lowest slot, 35.12% of the height, e.g. about 281 px on an 800 px screen.
        playByNetworkButton.setPosition(
                (Gdx.graphics.getWidth() - playByNetworkButton.getWidth())/2f,
                Gdx.graphics.getHeight()* 0.3512f);
        addActor(playByNetworkButton);
        ShadowMaker.addShadow(
                playByNetworkButton,
                "game-mode",
                "button-shadow",
                Gdx.graphics.getWidth()* 0.7562f,
                Gdx.graphics.getHeight()* 0.1212f
        );
    }

    @Override
    public void onBackOrEscapePressed() {
        StickersGame.getInstance().showScreen("choose-box-screen");
    }

    @Override
    protected void faqPressed() {
        GamePreferences.getInstance().setReturnListener(returnBackListener);
        StickersGame.getInstance().showScreen("faq-screen");
    }

    @Override
    protected void settingsPressed() {
        GamePreferences.getInstance().setReturnListener(returnBackListener);
        StickersGame.getInstance().showScreen("settings-screen");
    }

    @Override
    public void show() {
        // The ad request and its bottom placement are set on each show, before the base screen's
        // own show logic runs.
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        super.show();
    }

    /**
     * Network mode goes on to the screen for choosing a network game.
     */
    class NetworkGameListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            setGameMode(GameMode.NETWORK);
            StickersGame.getInstance().showScreen("choose-network-game-screen");
        }
    }

    /**
     * Local multiplayer goes on to the human players' setup screen.
     */
    class FriendsGameClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            setGameMode(GameMode.HUMANS);
            StickersGame.getInstance().showScreen("human-setup-screen");
        }
    }

    /**
     * Play against the computer skips player setup and goes straight to the bid screen.
     */
    class PcGameClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            setGameMode(GameMode.COMPUTER);
            StickersGame.getInstance().showScreen("bid-screen");
        }
    }

    class ReturnBackListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            StickersGame.getInstance().showScreen("game-mode-screen");
        }
    }
}
