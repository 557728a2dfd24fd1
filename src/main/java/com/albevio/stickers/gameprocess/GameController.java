/*
 * Counts finished games and, when automatic background change is on in GamePreferences, advances
 * to the next background once the count reaches the configured threshold. The count lives in one
 * eagerly created instance and restarts from zero after each switch.
 */
package com.albevio.stickers.gameprocess;

import com.albevio.stickers.manager.preferences.GamePreferences;

public class GameController implements EndOfGameListener {
    private static GameController instance = new GameController();

    private GameController() {
    }

    public static GameController getInstance() {
        return instance;
    }

    /**
     * Kept only in memory, so it starts at zero on every run; it keeps growing while auto
     * switching is off, so turning it on later switches at the next finished game.
     */
    private int gamesCountPlayed;

    @Override
    public void gameFinished() {
        // check games count for switching to next background
        gamesCountPlayed += 1;
        checkForSwitchBackground();
    }

    private void checkForSwitchBackground() {
        // With a threshold of 3 and switching on, games one and two only count up, game three
        // switches the background and resets the count to 0.
        boolean countReached = gamesCountPlayed >= GamePreferences.getInstance().getAutoBackgroundGameCount();
        boolean autoBackgroundSwitching = GamePreferences.getInstance().isAutoChangeBackground();
        if (autoBackgroundSwitching && countReached) {
            GamePreferences.getInstance().nextBackground();
            gamesCountPlayed = 0;
        }
    }
}
