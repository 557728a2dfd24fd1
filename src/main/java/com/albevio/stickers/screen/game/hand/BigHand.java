/*
 * Scene2d actor that draws an oversized hand and plays one "beat" animation at a time. beat()
 * chains a grow step, a shrink step and a final run step; that last step notifies the listeners
 * and hides the actor. The beatNow flag blocks overlapping beats and is cleared only when
 * listeners are notified or on reset(). While paused, act() does not advance the action, so a beat
 * freezes midway. The hand is drawn only when the animated-hand preference was on when the actor
 * was built or when the latest beat started.
 */
package com.albevio.stickers.screen.game.hand;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.screen.game.Hands;

public class BigHand extends Actor implements BeatFinishSubject{

    private InvisibleRunnable invisibleRunnable;
    private TextureRegion handRegion;
    private Array<BeatFinishListener> beatListeners;

    /**
     * True from the start of beat() until the listeners are notified or reset() runs; while true,
     * beat() does nothing.
     */
    private boolean beatNow;
    private boolean paused;

    /**
     * Cached preference, refreshed at each beat, so a change takes effect on the next beat rather
     * than mid-animation.
     */
    private boolean needShowHand;

    public void pause (){
        paused=true;
    }

    public void resume (){
        paused=false;
    }

    public BigHand() {
        setTouchable(Touchable.disabled);
        handRegion = Assets.getInstance().getTextureRegion("game", "big-hand");
        invisibleRunnable = new InvisibleRunnable();

        beatListeners = new Array<BeatFinishListener>();

        // Resting size is a fraction of the screen: on 800x480 it is 470 x 397.2.
        setSize(Gdx.graphics.getWidth()*0.5875f, Gdx.graphics.getHeight()*0.8275f);

        setOrientation(Hands.Orientation.top);

        setVisible(false);

        needShowHand = GamePreferences.getInstance().isAnimatedHand();
    }

    public void setOrientation(Hands.Orientation orientation) {
        // Position is zeroed first because the bottom case sets only X and relies on Y being 0.
        setPosition(0,0);
        switch (orientation) {
            case top:
                setRotation(180f);
                setX((Gdx.graphics.getWidth() - getWidth()) / 2);
                setY((Gdx.graphics.getHeight() - getHeight()));
                break;
            case bottom:
                setRotation(0);
                setX((Gdx.graphics.getWidth() - getWidth()) / 2);
                break;
            case left:
                setRotation(-90);
                // Pushed left so that 60% of the hand's width lies off screen; the right case
                // mirrors this past the right edge.
                setX(-getWidth()*0.6f);
                setY((Gdx.graphics.getHeight() - getHeight()) / 2);
                break;
            case right:
                setRotation(90f);
                setY((Gdx.graphics.getHeight() - getHeight()) / 2);
                setX(Gdx.graphics.getWidth()-getWidth()+getWidth()*0.6f);
                break;
        }
    }

    public void beat (){
        if (!beatNow) {
            needShowHand = GamePreferences.getInstance().isAnimatedHand();
            beatNow=true;
            setVisible(true);
            setColor(Color.WHITE);

            // On 800x480, dx=400 and dy=240. The hand grows by 400x240 over 0.5 s while moving by
            // (-200,-120), so its centre stays fixed. It then shrinks back over 0.1 s while moving
            // by (+200,+120).
            int dx=Gdx.graphics.getWidth()/2;
            int dy=Gdx.graphics.getHeight()/2;

            float time_length=0.1f;

            Action increaseSize=Actions.sizeBy(dx, dy, 5*time_length);
            Action compenseIncrease= Actions.moveBy(-dx/2, -dy/2, 5 * time_length);
            Action decreaseSize=Actions.sizeBy(-dx, -dy, 1 * time_length);
            Action compenseDecrease = Actions.moveBy(dx / 2, dy / 2, 1 * time_length);

            // The runnable comes last, so listeners hear about the beat only after the hand is
            // back to its starting size.
            Action completeBeat=Actions.sequence(Actions.parallel(increaseSize, compenseIncrease), Actions.parallel(decreaseSize, compenseDecrease), Actions.run(invisibleRunnable));

            addAction(completeBeat);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // When the preference is off, the beat still runs and notifies listeners; only the drawing
        // is skipped.
        if (needShowHand) {
            batch.setColor(getColor());
            // The origin passed is the centre, so rotation and scale pivot around the middle of
            // the region; the tint comes from the actor colour, which beat() sets to white.
            batch.draw(handRegion, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

    @Override
    public void addBeatFinishListener(BeatFinishListener beatFinishListener) {
        beatListeners.add(beatFinishListener);
    }

    @Override
    public void removeBeatFinishListener(BeatFinishListener beatFinishListener) {
        // The identity flag means the listener is matched by reference, not by equals.
        beatListeners.removeValue(beatFinishListener, true);
    }

    @Override
    public void notifyBeatFinishListeners() {
        // beatNow is still true during these callbacks, so a listener that calls beat() here is
        // ignored.
        for(BeatFinishListener beatFinishListener: beatListeners){
            beatFinishListener.beatFinished();
        }
        beatNow=false;
    }

    @Override
    public void act(float delta) {
        // Skipping super.act stops actions from advancing; resume() lets them continue from the
        // same point.
        if (!paused){
            super.act(delta);
        }
    }

    public void reset() {
        // Dropping the actions cancels an in-flight beat without notifying listeners. The size is
        // restored because a beat cut short may leave the hand enlarged.
        clearActions();
        setSize(Gdx.graphics.getWidth() * 0.5875f, Gdx.graphics.getHeight() * 0.8275f);
        setVisible(false);
        beatNow=false;
        resume();
    }

    public boolean needShowHand() {
        return needShowHand;
    }

    /**
     * Executed as the final step of the beat sequence, on the actor's act.
     */
    class InvisibleRunnable implements Runnable{

        @Override
        public void run() {
            notifyBeatFinishListeners();
            setVisible(false);
        }
    }
}
