package com.albevio.stickers;

import com.albevio.stickers.harddeps.HardwareDependentPart;
import com.albevio.stickers.harddeps.InputTextConfig;
import com.albevio.stickers.tapjoy.UnpaidTapJoyRequester;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop start: the game in a 480x800 window. Text fields take typing themselves here, so there
 * is no text dialog to show.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        StickersGame game = StickersGame.getInstance();
        // Both dialog methods are empty, so any call to show or hide a text dialog does nothing on
        // desktop.
        game.setHardwareDependentPart(new HardwareDependentPart() {
            @Override
            public void showTextInputDialog(InputTextConfig config) {
            }

            @Override
            public void hideTextDialog() {
            }
        });
        game.tapjoyRequester = new UnpaidTapJoyRequester();

        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = "Stickers";
        // Sizes elsewhere are shares of the screen width and height, so the window's proportions
        // set the layout. 480x800 gives the phone's portrait shape.
        cfg.width = 480;
        cfg.height = 800;
        cfg.useGL20 = true;
        new LwjglApplication(game, cfg);
    }
}
