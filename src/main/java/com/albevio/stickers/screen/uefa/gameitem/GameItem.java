/*
 * A scene2d actor that draws one rock, paper or scissors texture as a square a quarter of the
 * screen width wide, shrinking while pressed and growing back on release. GameItemPanel uses the
 * blinking flag to mark the active item. setBlinking also puts position, size and color back,
 * using the position it saved on its first call, so a press animation cannot leave the item moved
 * or resized. Type.better holds the rules for which type beats which.
 */
package com.albevio.stickers.screen.uefa.gameitem;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.albevio.stickers.manager.Assets;

public class GameItem extends Actor {
    private TextureRegion region;
    private Type type;
    private boolean blinking;
    /**
     * -1 means no position has been saved yet; setBlinking only restores a position once both
     * values are above -1.
     */
    private float prevX = -1, prevY = -1;
    private Action blinkingAction;
    /**
     * Fake items are built without a texture or size, and setType does not load a texture for
     * them.
     */
    private boolean fake;

    private boolean needBlinking;

    /**
     * Re-runs setBlinking with the current flag so position, size and color are reset.
     * needBlinking is never read.
     */
    public void setNeedBlinking(boolean needBlinking) {
        this.needBlinking = needBlinking;
        setBlinking(blinking);
    }

    public GameItem(Type type) {
        this.type = type;
        // The texture key is the enum constant's name, such as rock.
        this.region = Assets.getInstance().getTextureRegion("uefa", "" + type);
        setSize(Gdx.graphics.getWidth() * 0.25f, Gdx.graphics.getWidth() * 0.25f);
        // Shrinks the item by 5 percent while it is held down.
        addListener(new LessSizeListener(5));
    }

    public GameItem(Type type, boolean fake){
        this.type = type;
        this.fake = fake;
    }

    public void setBlinking(boolean blinking) {
        // A press animation still running would move and grow the item after the reset below.
        clearActions();
        // After the first call this puts back the saved position, which a shrink-and-move
        // animation may have shifted.
        if(prevX > -1 && prevY > -1){
            setPosition(prevX, prevY);
        }
        setSize(Gdx.graphics.getWidth() * 0.25f, Gdx.graphics.getWidth() * 0.25f);
        prevX = getX();
        prevY = getY();

        this.blinking = blinking;
        setColor(Color.WHITE);
    }

    public boolean isBlinking() {
        return blinking;
    }

    public enum Type{
        rock, paper, scissors;
        /**
         * True only when this type beats the argument: scissors beats paper, paper beats rock and
         * rock beats scissors. So rock.better(scissors) is true, scissors.better(rock) is false,
         * and equal types give false.
         */
        public boolean better(Type type){
            boolean result = false;
            if(this != type){
                switch (type){
                    case paper:
                        if(this == scissors){
                            result = true;
                        }
                        break;
                    case rock:
                        if(this == paper){
                            result = true;
                        }
                        break;
                    case scissors:
                        if(this == rock){
                            result = true;
                        }
                        break;
                }
            }
            return result;
        }
    }

    public void setType(Type type){
        this.type = type;
        if(!fake){
            this.region = Assets.getInstance().getTextureRegion("uefa", "" + type);
        }
    }

    public Type getType() {
        return type;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(getColor());
        // The origin is half the width and height, so scale and rotation turn about the item's
        // centre.
        batch.draw(region, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }

    /**
     * Width 200 at 5 percent gives a delta of 10: touchDown shrinks to 190 over 0.1 seconds and
     * moves by 5 so the centre stays put, and touchUp undoes both.
     */
    class LessSizeListener extends InputListener{
        private float deltaSizeHeight, deltaSizeWidth;
        private float time = 0.1f;
        private int amountInPercents;

        public LessSizeListener(int amountInPercents) {
            this.amountInPercents = amountInPercents;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The deltas are stored at press time so touchUp grows the item back by exactly the
            // same amount.
            updateDeltaSizes();
            addAction(Actions.parallel(Actions.sizeBy(-deltaSizeWidth, -deltaSizeHeight, time),
                    Actions.moveBy(deltaSizeWidth / 2, deltaSizeHeight / 2, time)));
            // scene2d sends touchUp only to a listener whose touchDown returned true, so this is
            // what lets the item grow back.
            return true;
        }

        private void updateDeltaSizes() {
            deltaSizeWidth = getWidth() * amountInPercents / 100;
            deltaSizeHeight = getHeight() * amountInPercents / 100;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            addAction(Actions.parallel(Actions.sizeBy(deltaSizeWidth, deltaSizeHeight, time),
                    Actions.moveBy(-deltaSizeWidth / 2, -deltaSizeHeight / 2, time)));
        }
    }


}
