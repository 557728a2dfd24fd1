package com.albevio.stickers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.albevio.stickers.tapjoy.UnpaidTapJoyRequester;
import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The Android entry activity: wires the platform parts into the shared game and starts it.
 */
public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StickersGame game = StickersGame.getInstance();
        // The dialogs are built and shown on the UI thread, whichever thread asks for them.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        // Both parts are set before initialize hands the game to the backend, so they are in place
        // before the game's create runs.
        game.setHardwareDependentPart(new AndroidHardwarePart(this, uiHandler));
        game.tapjoyRequester = new UnpaidTapJoyRequester();
        initialize(game, false);
    }
}
