/*
 * Game mode contract: update sets up the GameScreen, the getters supply the desk's click and
 * finish listeners, and onGameOver and nextPlayerIndex handle game end and turn changes.
 */
package com.albevio.stickers.screen.game.strategy;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.screen.game.GameScreen;
import com.albevio.stickers.screen.game.desk.GameDeskFinishedListener;

public interface GameStrategy {
    public void update(GameScreen gameScreen);
    public ClickListener getGameDeskClickListener();
    public GameDeskFinishedListener getGameDeskFinishedListener();
    public void onGameOver();
    public void nextPlayerIndex();
}
