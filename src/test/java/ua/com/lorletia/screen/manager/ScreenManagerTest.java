/*
 * Registers mocked screens with a ScreenManager around a mocked Game. It checks that showing a
 * name picks the most recently added screen of that name, that lookup by class finds the matching
 * screen, and that an unknown name throws.
 */
package ua.com.lorletia.screen.manager;

import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.albevio.stickers.screen.loading.LoadingScreen;
import com.albevio.stickers.screen.menu.MenuScreen;
import com.badlogic.gdx.Game;

public class ScreenManagerTest {

    /**
     * Only getScreenName is stubbed, and that is the one value the manager needs here.
     */
    private static <T extends AbstractScreen> T screen(Class<T> type, String name) {
        T screen = mock(type);
        when(screen.getScreenName()).thenReturn(name);
        return screen;
    }

    @Test
    public void showsTheNewestScreenOfANameAndFindsScreensByClass() {
        Game game = mock(Game.class);
        ScreenManager manager = new ScreenManager(game);
        LoadingScreen first = screen(LoadingScreen.class, "loading-screen");
        LoadingScreen second = screen(LoadingScreen.class, "loading-screen");
        MenuScreen menu = screen(MenuScreen.class, "menu-screen");
        manager.addScreen(first);
        manager.addScreen(menu);
        // Two screens now share the name loading-screen, and this one was added last.
        manager.addScreen(second);

        manager.showScreen("loading-screen");

        // The Game is handed the later of the two same-named screens.
        verify(game).setScreen(second);
        assertSame(menu, manager.getScreen(MenuScreen.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownNameFails() {
        // No screen was added, so showing any name must throw IllegalArgumentException.
        new ScreenManager(mock(Game.class)).showScreen("no-such-screen");
    }
}
