/*
 * Single-device mode against computer seats. update rebuilds four Hands seats, resets the desk and
 * stickers, and lets the screen start a computer turn if one is due. Only the seat at index
 * GameScreen.ME belongs to the local player, so desk clicks start a turn only on that seat's turn,
 * and the strength bar is shown only then. When stickers leave the centre on that player's turn,
 * running totals in preferences are updated and the stickers are saved to the stored player.
 * onGameOver defers the switch to the stats screen through a delayed action on the desk.
 */
package com.albevio.stickers.screen.game.strategy;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.game.GameScreen;
import com.albevio.stickers.screen.game.Hands;
import com.albevio.stickers.screen.game.desk.GameDeskFinishState;
import com.albevio.stickers.screen.game.desk.GameDeskFinishedListener;

public class PlayVsPCGameStrategy implements GameStrategy {
    private GameDeskClickListener clickListener;
    private GameDeskFinishedListener deskListener;

    private GameScreen gameScreen;

    private void setStrengthBarVisibilityAndSpeed() {
        // The bar is shown only while the local player's hands are active, so it stays hidden
        // during computer turns.
        gameScreen.setStrengthBarVisible(gameScreen.getActiveHands().isMy());
        // Same clamp as the hot-seat mode: half the unused stickers, kept between 2 and 10.
        int speed= gameScreen.gameDesk.getUnusedStickers().size/2;
        if (speed<2){
            speed=2;
        }
        if (speed>10){
            speed=10;
        }
        gameScreen.setStrengthBarSpeed(speed);
        // The extra-sticker probability is pushed to the desk on every setup, so each turn uses
        // the screen's current value.
        gameScreen.gameDesk.setAdditionalProbability(gameScreen.getAdditionalStickerProbability());
    }

    @Override
    public void update(GameScreen gameScreen) {
        this.gameScreen=gameScreen;
        performUpdate();
    }

    private void performUpdate() {
        // Seats are rebuilt from scratch on each update, clearing the previous ones.
        createOpponents();

        gameScreen.setProfileButtonVisible(true);
        gameScreen.setActivePlayerIndex(0);
        gameScreen.deactivateAllHands();
        gameScreen.gameDesk.resetGame();
        gameScreen.setGameStickers(GamePreferences.getInstance().getGameStickers());
        gameScreen.getActiveHands().performAction(true);
        gameScreen.updatePlayerNames();

        // The computer-turn check runs before the strength bar is configured for whoever is
        // active.
        gameScreen.checkForComputerTurn();

        setStrengthBarVisibilityAndSpeed();
    }

    private void createOpponents() {
        gameScreen.clearOpponents();

        // Seat i gets orientations[i], in the order left, top, right, bottom; each seat is also
        // added to the screen as an actor.
        Hands.Orientation[] orientations=new Hands.Orientation[]{Hands.Orientation.left, Hands.Orientation.top, Hands.Orientation.right, Hands.Orientation.bottom};
        for (int i=0; i<4; i++){
            gameScreen.opponents.add(new Hands(orientations[i]));
            gameScreen.addActor(gameScreen.opponents.get(i));
        }

        // This marks the seat at index GameScreen.ME as the local player's.
        gameScreen.opponents.get(GameScreen.ME).myOpponent();
    }

    @Override
    public ClickListener getGameDeskClickListener() {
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
        float delayTime=1f;
        // With unfinished achievements the delay is 3 seconds instead of 1.
        if (gameScreen.isUnfinishedAchievements()){
            delayTime=3;
        }
        Runnable gameTask=new Runnable() {
            @Override
            public void run() {
                // The won-by-round count is read when the runnable fires, after the delay, not
                // when onGameOver is called.
                GamePreferences.getInstance().setCountWinnedByRound(gameScreen.getWonByRoundStickerCount());
                StickersGame.getInstance().showScreen("stats-screen");
            }
        };

        // The delay runs as an action on the desk actor, so it advances only while the desk is
        // acting.
        gameScreen.gameDesk.addAction(Actions.sequence(Actions.delay(delayTime), Actions.run(gameTask)));
    }

    @Override
    public void nextPlayerIndex() {
        gameScreen.nextPlayerIndex();
        setStrengthBarVisibilityAndSpeed();
    }

    class DeskListener implements GameDeskFinishedListener{

        @Override
        public void stickersStateChanged(GameDeskFinishState state) {
            switch (state){
                case stickers_to_center: {
                    gameScreen.handleStickersToCenter();
                    // After the centre is handled, the screen checks whether the next move belongs
                    // to a computer seat.
                    gameScreen.checkForComputerTurn();
                    break;
                }
                case stickers_from_center: {
                    assignStickersToMyPlayer();
                    gameScreen.handleStickersSmashedFromCenter();
                    break;
                }
            }
        }

        private void assignStickersToMyPlayer() {
            Hands opponent=gameScreen.getActiveHands();
            // Stickers won on computer turns are not recorded anywhere.
            if ( opponent.isMy()) {
                // For example, with a stored best of 5, a total of 20 and 7 stickers used this
                // turn, the total becomes 27 and the best becomes 7.
                int prevByTimeCount=GamePreferences.getInstance().getMaxCountStickersByTime();
                int prevWinnedStickerCount=GamePreferences.getInstance().getTotalCountOfWinnedStickers();
                int currentCount=gameScreen.gameDesk.getUsedStickers().size;
                GamePreferences.getInstance().setTotalCountOfWinnedStickers(prevWinnedStickerCount+currentCount);
                if (currentCount>prevByTimeCount){
                    GamePreferences.getInstance().setMaxCountStickersByTime(currentCount);
                }
                // The stored player is loaded, each used sticker name is appended, and the player
                // is saved back.
                Player myPlayer=PlayerStorage.getInstance().loadMyPlayer();
                for(String stickerName:gameScreen.gameDesk.getUsedStickerNames()){
                    myPlayer.getStickers().add(stickerName);
                }
                PlayerStorage.getInstance().saveMyPlayer(myPlayer);
            }
        }
    }

    class GameDeskClickListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            boolean gameNotNow= !gameScreen.isGameNow();
            boolean thereAreMoreStickers= gameScreen.gameDesk.getUnusedStickers().size>0;
            // This is true only when the active seat is the local player's.
            boolean isLastOpponent=gameScreen.getActiveOpponentNumber()==GameScreen.ME;
            if (gameNotNow && thereAreMoreStickers && isLastOpponent){
                gameScreen.gameDesk.setActiveHands(gameScreen.getActiveHands());
                gameScreen.gameDesk.setAdditionalProbability(gameScreen.getAdditionalStickerProbability());
                gameScreen.gameDesk.turnWithoutHand();
                gameScreen.setStrengthBarVisible(false);
            }
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            boolean result=false;
            // Same handling as the hot-seat mode: a tap while the progress indicator moves only
            // stops it, and the cancellations keep clicked() from firing for that tap.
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
}
