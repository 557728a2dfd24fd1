/*
 * Hot-seat mode in which the players stored in preferences take turns on one screen. update stores
 * the screen, which every other method and both inner listeners dereference, so it must run first.
 * A desk click starts a turn only when no turn is running, stickers remain and the progress
 * indicator is idle. The desk listener forwards state changes to the screen and, when stickers fly
 * out of the centre, credits the used sticker names to the active player.
 */
package com.albevio.stickers.screen.game.strategy;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.game.GameScreen;
import com.albevio.stickers.screen.game.desk.GameDeskFinishState;
import com.albevio.stickers.screen.game.desk.GameDeskFinishedListener;

public class PlayVsHumansStrategy implements GameStrategy {
    private GameDeskClickListener clickListener;
    private GameDeskFinishedListener deskListener;

    private GameScreen gameScreen;

    @Override
    public void update(GameScreen gameScreen) {
        this.gameScreen=gameScreen;

        gameScreen.setProfileButtonVisible(false);
        gameScreen.setActivePlayerIndex(0);
        gameScreen.setPlayers(GamePreferences.getInstance().getPlayers());
        gameScreen.deactivateAllHands();
        gameScreen.setGameStickers(GamePreferences.getInstance().getGameStickers());
        // All hands are deactivated just before, so only the active player's hands get switched on
        // here.
        gameScreen.getActiveHands().performAction(true);

        setupStrengthBar();
    }

    @Override
    public ClickListener getGameDeskClickListener() {
        // Created lazily and reused, so every caller gets the same listener instance.
        if (clickListener==null){
            clickListener=new GameDeskClickListener();
        }
        return clickListener;
    }

    @Override
    public GameDeskFinishedListener getGameDeskFinishedListener() {
        if (deskListener==null){
            deskListener=new DeskListener();
        }
        return deskListener;
    }

    @Override
    public void onGameOver() {
        StickersGame.getInstance().showScreen("human-stats-screen");
    }

    @Override
    public void nextPlayerIndex() {
        // The bar is set up before the screen advances the player, and its speed reflects the
        // stickers still unused.
        setupStrengthBar();
        gameScreen.nextPlayerIndex();
    }

    private void setupStrengthBar() {
        gameScreen.setStrengthBarVisible(true);
        // The speed is half the unused stickers, clamped to 2..10. For example, 3 unused gives 1,
        // raised to 2; 15 gives 7; 30 gives 15, lowered to 10.
        int speed= gameScreen.gameDesk.getUnusedStickers().size/2;
        if (speed<2){
            speed=2;
        }
        if (speed>10){
            speed=10;
        }
        gameScreen.setStrengthBarSpeed(speed);
    }

    class GameDeskClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            boolean gameNotNow= !gameScreen.isGameNow();
            boolean hasMoreStickers= gameScreen.gameDesk.getUnusedStickers().size>0;
            if (gameNotNow && hasMoreStickers && !gameScreen.isProgressChangingNow()){
                gameScreen.gameDesk.setAdditionalProbability(gameScreen.getAdditionalStickerProbability());
                gameScreen.gameDesk.setActiveHands(gameScreen.getActiveHands());
                gameScreen.setStrengthBarVisible(false);
                // The strength bar is hidden as the turn starts.
                gameScreen.gameDesk.turnWithoutHand();
            }
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            boolean result=false;
            // A tap while the progress indicator is moving only stops it. Cancelling the event and
            // this listener's press tracking keeps the same tap from reaching clicked() and
            // starting a turn; returning false declines the touch.
            if (gameScreen.isProgressChangingNow()){
                gameScreen.stopProgressChanging();
                event.cancel();
                cancel();
            } else {
                result=super.touchDown(event, x, y, pointer, button);
            }
            return result;
        }
    }

    class DeskListener implements GameDeskFinishedListener{

        @Override
        public void stickersStateChanged(GameDeskFinishState state) {
            switch (state){
                case stickers_to_center: {
                    gameScreen.handleStickersToCenter();
                    break;
                }
                case stickers_from_center: {
                    assignStickersToPlayers();
                    gameScreen.handleStickersSmashedFromCenter();
                    break;
                }
            }
        }

        private void assignStickersToPlayers() {
            // The active opponent number indexes the preference player list directly; this method
            // saves nothing itself.
            Player player=GamePreferences.getInstance().getPlayers().get(gameScreen.getActiveOpponentNumber());
            player.addStickers(gameScreen.gameDesk.getUsedStickerNames());
        }
    }
}
