/*
 * Runs the shared table where a stack of face-down stickers is hit each turn. A turn either plays
 * the BigHand animation, whose finish callback starts the rotation, or starts the rotation at
 * once. The rotation plays a sound and gives each sticker a random rotate decision; half a second
 * later, listeners get stickers_from_center. sendStickersToCenter then moves the stickers still on
 * their back to the middle and, after the move, sends stickers_to_center, which allows the next
 * turn. Pausing stops the desk, its stickers and the hand, which lives on the stage rather than
 * inside the desk.
 */
package com.albevio.stickers.screen.game.desk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.box.Boxes;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.manager.preferences.screen.GameMode;
import com.albevio.stickers.manager.preferences.screen.GameScreenSettings;
import com.albevio.stickers.manager.sticker.StickerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.game.Hands;
import com.albevio.stickers.screen.game.hand.BeatFinishListener;
import com.albevio.stickers.screen.game.hand.BigHand;
import com.albevio.stickers.sticker.Sticker;

import java.util.Iterator;

public class GameDesk extends Group implements GameDeskFinishedSubject{
    /**
     * Added to the stage on the first turn with a hand, not to the desk, so the desk's act and
     * pause do not reach it.
     */
    private BigHand beatHand;
    private Array<GameDeskFinishedListener> listeners;
    private Hands activeHands;
    /**
     * canBeatNow blocks a second turn until the stickers_to_center notification, or resetGame,
     * sets it back to true.
     */
    private boolean paused, canBeatNow;
    /**
     * Set from the list passed to setStickers and not changed when used stickers are cleared.
     */
    private int initStickerCount;
    /**
     * Added to a random value in getStickerRotateProbability to raise each sticker's chance of
     * being rotated.
     */
    private float additionalStickerProbability;
    /**
     * The stickers the desk tracks; clearUsedStickers and clearOldStickers shrink it.
     */
    private Array<Sticker> stickers;

    public GameDesk() {
        listeners = new Array<GameDeskFinishedListener>(1);
        canBeatNow = true;
        // Sized from the screen: on a 1000 by 1500 screen, about 533 by 955.
        setSize(Gdx.graphics.getWidth() * 0.5333f, Gdx.graphics.getHeight() * 0.6368f);
        beatHand = new BigHand();
        // The hand reports the end of its beat through this listener, which continues the turn.
        beatHand.addBeatFinishListener(new BigHandFinishListener());
        stickers = new Array<Sticker>();
    }


    public void pause() {
        paused = true;
        beatHand.pause();
    }

    public void resume() {
        paused = false;
        beatHand.resume();
    }

    public void setStickers(Array<String> stickers) {
        initStickerCount = stickers.size;
        // Resets first so stickers from an earlier game are removed before the new ones are added.
        resetGame();
        addStickers(stickers);
    }

    private void clearOldStickers() {
        for (Sticker sticker : stickers) {
            // Detaches each sticker from the desk before the list is emptied.
            sticker.remove();
        }
        stickers.clear();
    }


    private void addStickers(Array<String> stickerNames) {
        for (String stickerName : stickerNames) {
            Sticker sticker = StickerStorage.getInstance().getSticker(stickerName);
            stickers.add(sticker);
            // Every sticker starts centred on the desk, stacked over the others.
            sticker.setPosition((getWidth() - sticker.getWidth()) / 2, (getHeight() - sticker.getHeight()) / 2);
            // An integer tilt from -10 to 10 degrees, both ends included.
            sticker.setRotation(MathUtils.random(-10, 10));
            sticker.setStickerOnBack(true);
            sticker.disableIncreaseOnClick();
            addActor(sticker);
        }
    }

    /**
     * Needs the desk on a stage and active hands set. A call made while a turn is still running
     * does nothing.
     */
    public void turn() {
        if (canBeatNow) {
            canBeatNow = false;
            turnWithHand();
        }
    }

    public void turnWithoutHand() {
        activeHands.setVisible(true);
        // The hands are shown even when the turn is refused.
        if (canBeatNow) {
            canBeatNow = false;
            performStickerRotation();
        }
    }

    private void turnWithHand() {
        if (beatHand.getStage() == null) {
            // Uses the desk's stage, so the desk must already be on one.
            getStage().addActor(beatHand);
        }

        // A z-index near the maximum keeps the hand above the other actors at the stage's top
        // level.
        beatHand.setZIndex(Integer.MAX_VALUE - 1);
        beatHand.setOrientation(activeHands.getOrientation());
        beatHand.beat();
    }

    /**
     * When the hand animation will be shown, the player's own hands are hidden until the beat
     * finishes.
     */
    public void setActiveHands(Hands hands) {
        this.activeHands = hands;
        if (beatHand.needShowHand()) {
            activeHands.setVisible(false);
        }
    }

    private void performStickerRotation() {
        // Sound and rotation start at once; achievements and the notification wait half a second
        // in a desk action. That action stops while the desk is paused and is dropped by
        // resetGame.
        playHitSoundIfItNeed();
        resetHitCountIfItNeed();
        addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                checkForMomentalAchievements();
                notifyGameDeskFinishedListeners(GameDeskFinishState.stickers_from_center);
            }
        })));
    }

    private void resetHitCountIfItNeed() {
        boolean resetHitCount = true;
        // With one sticker or none, hit counts are kept; otherwise every sticker's count is reset
        // before it rotates.
        if(stickers.size <= 1){
            resetHitCount = false;
        }
        for(Sticker sticker: stickers){
            if(resetHitCount){
                sticker.resetHitCount();
            }
            // Each sticker gets its own random decision, so a turn can rotate any number of
            // stickers.
            sticker.performRotation(getStickerRotateProbability());
        }
    }

    private void playHitSoundIfItNeed() {
        boolean needHitSounds = GamePreferences.getInstance().isSound();
        if (needHitSounds) {
            // Picks one of nine sounds, hit-2 to hit-10, both ends included.
            int soundNumber = MathUtils.random(2, 10);
            Assets.getInstance().getSound("data/sounds/hit-" + soundNumber + ".mp3").play();
        }
    }

    private void checkForMomentalAchievements() {
        // Only turns by the player's own hands in computer mode count.
        if (GameScreenSettings.getInstance().getMode() == GameMode.COMPUTER && activeHands.isMy()) {
            checkForStickerCountAtTime();
            checkForAllStickersByOneHit();
        }
    }

    private void checkForStickerCountAtTime() {
        if (activeHands.isMy()) {
            // Only these exact counts of stickers not on their back give an award; 6, for example,
            // gives none.
            switch (getUsedStickers().size) {
                case 5:
                    GamePreferences.getInstance().achievementComplete(Achievement.HIT_5_AT_TIME);
                    break;
                case 7:
                    GamePreferences.getInstance().achievementComplete(Achievement.HIT_7_AT_TIME);
                    break;
                case 10:
                    GamePreferences.getInstance().achievementComplete(Achievement.HIT_10_AT_TIME);
                    break;
                case 14:
                // 14 and 15 both complete the 15 award.
                case 15:
                    GamePreferences.getInstance().achievementComplete(Achievement.HIT_15_AT_TIME);
                    break;
            }
        }
    }

    private void checkForAllStickersByOneHit() {
        // clearUsedStickers shrinks the list but not initStickerCount, so this can match only
        // while no stickers have been cleared.
        if (getUsedStickers().size == initStickerCount) {
            GamePreferences.getInstance().achievementComplete(Achievement.HIT_ALL_ON_DESK_BY_ONE_HIT);
        }
    }

    public void sendStickersToCenter() {
        float time = 0.2f;
        // Only stickers still on their back go back to the middle, with a new tilt; the others
        // stay where they are.
        for (Sticker sticker : getUnusedStickers()) {
            sticker.addAction(Actions.parallel(Actions.moveTo((getWidth() - sticker.getWidth()) / 2, (getHeight() - sticker.getHeight()) / 2, time),
                    Actions.rotateTo(MathUtils.random(-10, 10), time)
            ));
        }
        // The notification comes 0.1 s after the 0.2 s moves end, so listeners see the stack
        // already in place.
        addAction(Actions.sequence(Actions.delay(time + 0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                checkForPostAchievements();
                notifyGameDeskFinishedListeners(GameDeskFinishState.stickers_to_center);
            }
        })));
    }

    private void checkForPostAchievements() {
        if (GameScreenSettings.getInstance().getMode() == GameMode.COMPUTER) {
            Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();

            int stickerCount = myPlayer.getTotalStickerCount();
            // The checks are separate, so a count of 250 completes the three awards for 200, 100
            // and 50 and more.
            if (stickerCount >= 400) {
                GamePreferences.getInstance().achievementComplete(Achievement.COLLECT_TWO_HUNDRED);
            }
            if (stickerCount >= 300) {
                GamePreferences.getInstance().achievementComplete(Achievement.COLLECT_HUNDRED_FIFTY);
            }
            if (stickerCount >= 200) {
                GamePreferences.getInstance().achievementComplete(Achievement.COLLECT_HUNDRED);
            }
            if (stickerCount >= 100) {
                GamePreferences.getInstance().achievementComplete(Achievement.COLLECT_FIFTY);
            }
            if (stickerCount >= 50) {
                GamePreferences.getInstance().achievementComplete(Achievement.COLLECT_TWENTY);
            }

            int unlockedBoxCount = 0;
            // Counts boxes from MIN_BOX_NUMBER to MAX_BOX_NUMBER inclusive.
            for (int boxNumber = Boxes.MIN_BOX_NUMBER; boxNumber <= Boxes.MAX_BOX_NUMBER; boxNumber++) {
                // All 15 boxes must be unlocked.
                if (!GamePreferences.getInstance().isBoxLocked(boxNumber)) {
                    unlockedBoxCount++;
                }
            }

            // Requires the player's distinct sticker count to equal the number of stickers in
            // storage, and the unlocked count to equal MAX_BOX_NUMBER.
            if(myPlayer.getUnicalStickerCount() == StickerStorage.getInstance().getStickerCount() &&
                    unlockedBoxCount == Boxes.MAX_BOX_NUMBER){
                GamePreferences.getInstance().achievementComplete(Achievement.COLLECT_ALL);
            }
        }
    }

    private boolean getStickerRotateProbability() {
        // The random part is at most 0.4, so with 0 added it is never above 0.6; with 0.3 added it
        // is true when the random part passes 0.3, about one time in four.
        return additionalStickerProbability + MathUtils.random(0.0f, 0.4f) > 0.6f;
    }


    /**
     * Builds a new list on each call, in desk order, from stickers no longer on their back.
     */
    public Array<String> getUsedStickerNames() {
        Array<String> toReturn = new Array<String>();
        Sticker sticker;

        for (Iterator<Sticker> iterator = stickers.iterator(); iterator.hasNext();) {
            sticker = iterator.next();
            if (!sticker.isOnBack()) {
                toReturn.add(sticker.getStickerName());
            }
        }
        return toReturn;
    }

    public Array<Sticker> getUsedStickers() {
        Array<Sticker> toReturn = new Array<Sticker>();
        Sticker sticker;

        for (Iterator<Sticker> iterator = stickers.iterator(); iterator.hasNext();) {
            sticker = iterator.next();
            if (!sticker.isOnBack()) {
                toReturn.add(sticker);
            }
        }
        return toReturn;
    }

    /**
     * The opposite of getUsedStickers: only stickers still on their back.
     */
    public Array<Sticker> getUnusedStickers() {
        Array<Sticker> toReturn = new Array<Sticker>();
        Sticker sticker;

        for (Iterator<Sticker> iterator = stickers.iterator(); iterator.hasNext();) {
            sticker = iterator.next();
            if (sticker.isOnBack()) {
                toReturn.add(sticker);
            }
        }
        return toReturn;
    }

    public void clearUsedStickers() {
        Array<Sticker> usedStickers = new Array<Sticker>();
        Sticker sticker;

        for (Iterator<Sticker> iterator = stickers.iterator(); iterator.hasNext();) {
            sticker = iterator.next();
            if (!sticker.isOnBack()) {
                usedStickers.add(sticker);
            }
        }
        // Removes by identity from the tracked list, so later turns, counts and centring checks
        // ignore these stickers.
        stickers.removeAll(usedStickers, true);
    }

    public boolean thereAreUncenteredStickers() {
        float
                centerX = getWidth() / 2, centerY = getHeight() / 2,
                x, y, width, height,
                epsilon = 5;

        for (Iterator<Sticker> iterator = stickers.iterator(); iterator.hasNext(); ) {
            Sticker sticker = iterator.next();
            x = sticker.getX();
            y = sticker.getY();
            width = sticker.getWidth();
            height = sticker.getHeight();

            // A sticker counts as centred when its box centre is within 5 px of the desk centre on
            // each axis; rotation is ignored. With an empty list the answer is false.
            if (Math.abs(centerX - (x + width / 2)) > epsilon || Math.abs(centerY - (y + height / 2)) > epsilon) {
                return true;
            }
        }
        return false;
    }

    public boolean isGameNow() {
        // True while the hand or any tracked sticker still has actions; the desk's own delayed
        // notifications are not checked.
        if (beatHand.getActions().size > 0) {
            return true;
        } else {
            for (Iterator<Sticker> iterator = stickers.iterator(); iterator.hasNext();) {
                Sticker sticker = iterator.next();
                if (sticker.getActions().size > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void addGameDeskFinishedListener(GameDeskFinishedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeGameDeskFinishedListener(GameDeskFinishedListener listener) {
        listeners.removeValue(listener, true);
    }

    @Override
    public void notifyGameDeskFinishedListeners(GameDeskFinishState state) {
        if (state == GameDeskFinishState.stickers_to_center) {
            // The flag is set before listeners run, so a listener can start the next turn right
            // away.
            canBeatNow = true;
        }
        for (GameDeskFinishedListener listener : listeners) {
            listener.stickersStateChanged(state);
        }
    }

    @Override
    public void act(float delta) {
        // Skipping act freezes the desk's delayed notifications and every child sticker's
        // animation.
        if (!paused) {
            super.act(delta);
        }
    }

    public void resetGame() {
        // Also empties the preferences' list of stickers won by the player.
        GamePreferences.getInstance().getWonByMeStickers().clear();

        clearOldStickers();
        clearActions();
        // The dropped actions may hold the notification that ends a running turn.
        canBeatNow = true;

        if (activeHands != null) {
            activeHands.setVisible(true);
        }

        if (beatHand != null) {
            beatHand.reset();
        }

        // Clears only the desk's flag; the hand is reset above.
        paused = false;
    }

    public void setAdditionalProbability(float additionalStickerProbability) {
        this.additionalStickerProbability = additionalStickerProbability;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Runs the rotation when the hand's beat ends and shows the hands that setActiveHands hid.
     */
    class BigHandFinishListener implements BeatFinishListener {
        @Override
        public void beatFinished() {
            performStickerRotation();
            activeHands.setVisible(true);
        }
    }
}
