/*
 * Checks that tap points received by StickersGame are added to the saved player money and then
 * spent through the tapjoy requester, with Gdx.app mocked to serve preferences from a temporary
 * file.
 */
package com.albevio.stickers;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;

import org.junit.Test;

import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.tapjoy.TapJoyRequester;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;

public class StickersGameTest {

    @Test
    public void tapPointsAreAddedToTheSavedMoneyAndSpent() throws Exception {
        // The preferences are read once, when GamePreferences and PlayerStorage load.
        File prefs = File.createTempFile("prefs", ".xml");
        // Only the path is kept; the file is deleted so the preferences start with no saved
        // values.
        prefs.delete();
        Gdx.app = mock(Application.class);
        when(Gdx.app.getPreferences(anyString())).thenReturn(new LwjglPreferences(new FileHandle(prefs)));
        Player player = PlayerStorage.getInstance().loadMyPlayer();
        player.setMoney(1000);
        PlayerStorage.getInstance().saveMyPlayer(player);
        StickersGame game = StickersGame.getInstance();
        game.tapjoyRequester = mock(TapJoyRequester.class);

        // 25 points on 1000 saved money: the reload below expects 1025, and the requester must be
        // told to spend exactly 25.
        game.tapPointsReceived(25);

        assertEquals(1025, PlayerStorage.getInstance().loadMyPlayer().getMoney());
        verify(game.tapjoyRequester).spendMoney(25);
    }
}
