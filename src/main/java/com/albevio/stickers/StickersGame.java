/*
 * Central libGDX game object that owns a ScreenManager and routes screen switching, lifecycle
 * events, music and reward callbacks. It is a lazily created singleton whose HD flag is fixed by
 * the first getInstance call. create registers only the language screen; startGame must then
 * register the other screens before they can be shown by name. showScreen remembers the last
 * screen that was not the loading screen. After a resume passes through the loading screen,
 * showLastScreen can return there.
 */
package com.albevio.stickers;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.albevio.stickers.harddeps.HardwareDependentPart;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.FontManager;
import com.albevio.stickers.manager.box.Boxes;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.BaseGameScreen;
import com.albevio.stickers.screen.achievement.AchievementScreen;
import com.albevio.stickers.screen.album.AlbumScreen;
import com.albevio.stickers.screen.bid.BidScreen;
import com.albevio.stickers.screen.box.ChooseBoxScreen;
import com.albevio.stickers.screen.faq.FAQScreen;
import com.albevio.stickers.screen.fsview.StickerViewScreen;
import com.albevio.stickers.screen.game.GameScreen;
import com.albevio.stickers.screen.gamemode.GameModeScreen;
import com.albevio.stickers.screen.humansbid.HumansBidScreen;
import com.albevio.stickers.screen.humanstats.HumanStatsScreen;
import com.albevio.stickers.screen.lang.LangScreen;
import com.albevio.stickers.screen.loading.LoadingScreen;
import com.albevio.stickers.screen.menu.MenuScreen;
import com.albevio.stickers.screen.name.NameScreen;
import com.albevio.stickers.screen.network.ChooseNetworkGameScreen;
import com.albevio.stickers.screen.network.bid.NetworkBidScreen;
import com.albevio.stickers.screen.network.create.CreateGameScreen;
import com.albevio.stickers.screen.network.gamelist.GameListScreen;
import com.albevio.stickers.screen.playwithhumans.HumansSetupScreen;
import com.albevio.stickers.screen.settings.SettingsScreen;
import com.albevio.stickers.screen.stats.StatsScreen;
import com.albevio.stickers.screen.uefa.UEFAScreen;
import com.albevio.stickers.tapjoy.TapJoyListener;
import com.albevio.stickers.tapjoy.TapJoyRequester;

import ua.com.lorletia.screen.manager.AbstractScreen;
import ua.com.lorletia.screen.manager.ScreenManager;

public class StickersGame extends Game implements TapJoyListener {

    /**
     * Held statically; dispose clears it, so a later getInstance call builds a fresh game.
     */
    private static StickersGame instance;
    public boolean isHd;
    public boolean needResumeGame;
    private ScreenManager sm;
    private boolean isPaused;
    public HardwareDependentPart hardPart;
    private String lastScreen;
    public CreateGameScreen createNetworkGameScreen;
    public AchievementScreen achievementScreen;
    public GameListScreen gameListScreen;
    private String prefsName;
    public TapJoyRequester tapjoyRequester;
    public AdmobRequester adMobRequester;

    private StickersGame(boolean isHd) {
        // Allows textures whose sides are not powers of two.
        Texture.setEnforcePotImages(false);
        this.isHd = isHd;
        // Default that ignores every ad request, so the field is never null unless something
        // reassigns it.
        adMobRequester = new AdmobRequester() {
            @Override
            public void needAdmob(boolean admob) {
            }

            @Override
            public void setAdmobParams(AdmobParams params) {
            }
        };
    }

    /**
     * The isHd argument matters only on the first call; later calls return the existing instance
     * unchanged.
     */
    public static StickersGame getInstance(boolean isHd) {
        if (instance == null) {
            instance = new StickersGame(isHd);
        }
        return instance;
    }

    public static StickersGame getInstance() {
        return getInstance(false);
    }

    public void setPrefsName(String prefsName) {
        this.prefsName = prefsName;
    }

    @Override
    public void create() {
        // Applied before any screen exists, so setPrefsName must be called before create to take
        // effect.
        if (prefsName != null) {
            GamePreferences.getInstance().setPrefsName(prefsName);
        }
        // Lets screens handle the Android back key instead of the system closing the app.
        Gdx.input.setCatchBackKey(true);
        sm = new ScreenManager(this);
        sm.addScreen(new LangScreen());
        sm.showScreen("lang-screen");
    }

    /**
     * Selects box 1, registers every main screen and opens the name screen; showing those screens
     * by name works only after this call.
     */
    public void startGame() {
        Boxes.setBox(Boxes.getBoxByNumber(1));
        loadingScreens();
        showScreen("name-screen");
        needResumeGame = true;
    }

    private void loadingScreens() {
        sm.addScreen(new MenuScreen());
        sm.addScreen(new AlbumScreen());
        sm.addScreen(new BidScreen());
        sm.addScreen(new NameScreen());
        sm.addScreen(new UEFAScreen());
        sm.addScreen(new GameScreen());
        sm.addScreen(new SettingsScreen());
        sm.addScreen(new StatsScreen());
        sm.addScreen(new FAQScreen());
        sm.addScreen(new GameModeScreen());
        sm.addScreen(new HumansSetupScreen());
        sm.addScreen(new HumansBidScreen());
        sm.addScreen(new HumanStatsScreen());
        sm.addScreen(new StickerViewScreen());
        sm.addScreen(new ChooseNetworkGameScreen());
        sm.addScreen(new ChooseBoxScreen());

        // These three screens are also kept in public fields so other code can reach them
        // directly.
        achievementScreen = new AchievementScreen();
        sm.addScreen(achievementScreen);

        createNetworkGameScreen = new CreateGameScreen();
        sm.addScreen(createNetworkGameScreen);
        sm.addScreen(new NetworkBidScreen());

        gameListScreen = new GameListScreen();
        sm.addScreen(gameListScreen);
    }

    /**
     * Looks up the registered instance of the class and shows it under its own name, so lastScreen
     * is updated the same way.
     */
    public <T extends AbstractScreen> void showScreen(Class<T> type) {
        AbstractScreen screen = getScreen(type);
        showScreen(screen.getScreenName());
    }

    public void showScreen(String screenName) {
        // This compares references: a literal "loading-screen" matches because Java interns string
        // literals, which keeps the loading screen out of lastScreen.
        if (screenName != "loading-screen") {
            lastScreen = screenName;
        }
        sm.showScreen(screenName);
    }

    /**
     * Registers a new LoadingScreen on each call, then shows it without touching lastScreen.
     */
    public void showLoadingScreen() {
        sm.addScreen(new LoadingScreen());
        sm.showScreen("loading-screen");
    }

    @Override
    public void dispose() {
        // Music is stopped only if that asset is loaded; then all assets and fonts are released
        // before the static instance is cleared and the JVM exits.
        Music music = Assets.getInstance().getMusic("data/sounds/music.mp3");
        if (music != null) {
            music.stop();
        }
        Assets.getInstance().unloadAll();
        FontManager.getInstance().dispose();
        instance = null;
        System.exit(0);
    }

    @Override
    public void pause() {
        isPaused = true;

        Music music = Assets.getInstance().getMusic("data/sounds/music.mp3");
        if (music != null) {
            music.pause();
        }
        super.pause();
    }

    @Override
    public void resume() {
        // hardPart must be set through setHardwareDependentPart before any resume, or this line
        // throws NullPointerException; it closes a text dialog left open across the pause.
        hardPart.hideTextDialog();

        if (GamePreferences.getInstance().isMusic()) {
            Music music = Assets.getInstance().getMusic("data/sounds/music.mp3");
            if (music != null) {
                music.play();
                music.setLooping(true);
            }
        }
        // Every resume goes through the loading screen, which is not stored as lastScreen, so
        // showLastScreen can still restore the screen shown before the pause.
        getInstance().showScreen("loading-screen");
        isPaused = false;
    }

    public void showLastScreen() {
        // Falls back to the menu when no screen has been shown by name yet.
        if (lastScreen != null) {
            showScreen(lastScreen);
        } else {
            showScreen("menu-screen");
        }
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setHardwareDependentPart(HardwareDependentPart hardPart) {
        this.hardPart = hardPart;
    }

    public <T extends AbstractScreen> T getScreen(Class<T> type) {
        return sm.getScreen(type);
    }


    @Override
    public void tapPointsReceived(int count) {
        // Zero or negative counts are ignored. For a count of 50, the stored player's money rises
        // by 50 and is saved, 50 is spent through tapjoyRequester when it is set, and the current
        // screen is notified.
        if (count > 0) {
            int moneyToAdd = count;

            Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();
            myPlayer.setMoney(myPlayer.getMoney() + moneyToAdd);
            PlayerStorage.getInstance().saveMyPlayer(myPlayer);
            if (tapjoyRequester != null) {
                tapjoyRequester.spendMoney(count);
            }

            if (getScreen() instanceof BaseGameScreen) {
                ((BaseGameScreen) getScreen()).tapPointsReceived(count);
            }
        }
    }

    @Override
    public void moneyCountReceived(String currency, int count) {

        // Only forwards the count to the current screen when it is a BaseGameScreen; the stored
        // player's money is not changed here.
        if (getScreen() instanceof BaseGameScreen) {
            ((BaseGameScreen) getScreen()).tapPointsReceived(count);
        }

    }
}
