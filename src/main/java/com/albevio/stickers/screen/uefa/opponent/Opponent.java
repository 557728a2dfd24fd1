/*
 * An animated rock-paper-scissors piece that hides its type behind a placeholder image until a
 * round plays out. startGame pulses it three times, then reveals a randomly drawn type, or the
 * preset type in fake mode, and calls the subclass's gameFinished. gameNow stays true from
 * startGame until the reveal or cancelGame.
 */
package com.albevio.stickers.screen.uefa.opponent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.screen.uefa.gameitem.GameItem;

public abstract class Opponent extends GameItem {

    /**
     * Placeholder drawn while showDefault is true; only the no-argument constructor loads it.
     */
    private TextureRegion defaultRegion;
    private boolean showDefault = true;
    private boolean fakeGame = false;
    private boolean gameNow;

    public Opponent() {
        super(Type.scissors);
        this.defaultRegion = Assets.getInstance().getTextureRegion("uefa", "opponent");
        // Square whose side is about 13.5% of the screen width.
        setSize(Gdx.graphics.getWidth() * 0.1354f, Gdx.graphics.getWidth() * 0.1354f);
    }

    public Opponent(boolean fake) {
        super(Type.scissors, true);
    }

    public void doFakeGame() {
        this.fakeGame = true;
    }

    public void doRealGame() {
        this.fakeGame = false;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        setColor(getColor());
        if (showDefault) {
            batch.draw(defaultRegion, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        } else super.draw(batch, parentAlpha);
    }

    public abstract void gameFinished();

    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
    }

    public void startGame() {
        gameNow = true;
        setShowDefault(true);
        SequenceAction seq = Actions.sequence();
        // Each pulse grows 20 px each way while moving by -10, -10 so the centre stays put, then
        // shrinks back; three 0.2 s pulses make 0.6 s before the reveal.
        for (int i = 0; i < 3; i++) {
            seq.addAction(Actions.sequence(Actions.parallel(Actions.sizeBy(20, 20, 0.1f), Actions.moveBy(-10, -10, 0.1f))
                    , Actions.parallel(Actions.sizeBy(-20, -20, 0.1f), Actions.moveBy(10, 10, 0.1f))));
        }
        seq.addAction(Actions.run(new TypeRunnable()));
        addAction(seq);
    }

    public boolean isGameNow() {
        return gameNow;
    }

    /**
     * Ends a round whose reveal will not run.
     */
    public void cancelGame() {
        gameNow = false;
    }

    class TypeRunnable implements Runnable {
        private Type[] types = {Type.paper, Type.scissors, Type.rock};

        @Override
        public void run() {
            setShowDefault(false);
            if (!fakeGame) {
                // MathUtils.random(0, 2) includes both ends, so any of the three types can be
                // drawn.
                Type type = types[MathUtils.random(0, 2)];
                setType(type);
            }
            // Cleared before the callback so listeners already see the round as over.
            gameNow = false;
            gameFinished();
        }
    }
}
