package ua.com.lorletia.screen.manager;

import java.util.LinkedHashMap;
import java.util.Map;

import com.badlogic.gdx.Game;

/**
 * Keeps the screens by name and shows them through the game; a screen added under a name
 * already taken replaces the older one.
 */
public class ScreenManager {

    private final Game game;
    private final Map<String, AbstractScreen> screens = new LinkedHashMap<String, AbstractScreen>();

    public ScreenManager(Game game) {
        this.game = game;
    }

    public void addScreen(AbstractScreen screen) {
        screens.put(screen.getScreenName(), screen);
    }

    public void showScreen(String screenName) {
        AbstractScreen screen = screens.get(screenName);
        if (screen == null) {
            throw new IllegalArgumentException("no screen " + screenName);
        }
        game.setScreen(screen);
    }

    /**
     * Returns the first screen, in the order they were added, that is an instance of the type, so
     * asking for a superclass matches a subclass. Throws rather than returning null.
     */
    public <T extends AbstractScreen> T getScreen(Class<T> type) {
        for (AbstractScreen screen : screens.values()) {
            if (type.isInstance(screen)) {
                return type.cast(screen);
            }
        }
        throw new IllegalArgumentException("no screen of " + type.getName());
    }
}
