/*
 * Grows a target actor while it is touched and shrinks it back on release. The listener may sit on
 * a different actor from the one it resizes. Only the size changes, so the target grows up and to
 * the right from its bottom-left corner.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class IncreaseSizeListener extends InputListener {

    private Actor target;
    private float deltaWidth;
    private float deltaHeight;
    private float time = 0.1f;

    public IncreaseSizeListener(int percentsAmount, Actor target){
        this.target = target;
        // The deltas are fixed here from the target's size at construction, so later resizes of
        // the target don't change the step. For example, 5% of a 200-wide target is 10.
        deltaWidth = target.getWidth() * percentsAmount / 100;
        deltaHeight = target.getHeight() * percentsAmount / 100;
    }

    public IncreaseSizeListener(Actor target) {
        this(5, target);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        target.addAction(Actions.parallel(
                        Actions.sizeBy(-deltaWidth, -deltaHeight, time)
                )
        );
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        target.addAction(Actions.parallel(
                        Actions.sizeBy(deltaWidth, deltaHeight, time)
                )
        );
        // Returning true claims the touch, so the matching touchUp arrives here.
        return true;
    }
}
