/*
 * Base button for the game. It copies the skin's text button style, sets the menu button image,
 * the asset font and black text, sizes itself relative to the screen and centers itself
 * horizontally. It also attaches a listener that shrinks it while touched. Subclasses swap the
 * image with setDrawable, resize, and change the shrink amount with setLessPercent. Each style
 * change builds a new style from the current one, so the style object that getStyle returns is
 * never modified.
 */
package com.albevio.stickers.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.albevio.stickers.manager.Assets;

public class GameButton extends TextButton{

    private LessSizeListener lessSizeListener;

    public GameButton(String text){
        super(text, Assets.getInstance().getSkin());
        makeGameButtonStyle();
        // The default size is about 71% of the screen width by about 9.4% of the screen height,
        // for example 510 by 120 on a 720 by 1280 screen.
        setSize(Gdx.graphics.getWidth() * 0.7083f,
                Gdx.graphics.getHeight() * 0.0937f);
        setX((Gdx.graphics.getWidth() - getWidth()) / 2);
        setLessPercent(2);
    }

    public GameButton(){
        this("");
    }

    private void makeGameButtonStyle(){
        TextureRegion gameButtonRegion = Assets.getInstance().getTextureRegion("menu", "button");
        Drawable gameButtonDrawable = new TextureRegionDrawable(gameButtonRegion);
        TextButton.TextButtonStyle style = new TextButtonStyle(getStyle());
        // Up and down use the same image, so all press feedback comes from the size animation.
        style.up = gameButtonDrawable;
        style.down = gameButtonDrawable;
        style.font = Assets.getInstance().getFont();
        style.fontColor = Color.BLACK;
        setStyle(style);
    }

    public void setLessPercent(int lessPercent){
        // Drops the previous shrink listener so only one stays active and a press never runs two
        // animations.
        removeListener(lessSizeListener);
        lessSizeListener = new LessSizeListener(lessPercent);
        addListener(lessSizeListener);
    }

    public void setDrawable(TextureRegion upRegion){
        Drawable upDrawable = new TextureRegionDrawable(upRegion);
        TextButton.TextButtonStyle style = new TextButtonStyle(getStyle());
        style.up = upDrawable;
        style.down = upDrawable;
        setStyle(style);
    }

    public void setFontColor(Color color){
        TextButton.TextButtonStyle style = new TextButtonStyle(getStyle());
        style.fontColor = color;
        setStyle(style);
    }

    //Change size on touch
    class LessSizeListener extends InputListener{

        private int amountInPercents;
        private float deltaSizeWidth;
        private float deltaSizeHeight;
        private float time = 0.1f;

        public LessSizeListener(int amountInPercents){
            this.amountInPercents = amountInPercents;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The deltas are recomputed from the current size on each press. For example, a 300 by
            // 100 button at 2% shrinks by 6 by 2 and moves by 3 by 1 over 0.1 seconds, which keeps
            // its center still.
            updateDeltaSizes();
            addAction(Actions.parallel(
                            Actions.sizeBy(-deltaSizeWidth, -deltaSizeHeight, time),
                            Actions.moveBy(deltaSizeWidth / 2, deltaSizeHeight / 2, time)
                    )
            );
            // Returning true claims the touch, so touchUp is delivered to this listener.
            return true;
        }

        private void updateDeltaSizes(){
            deltaSizeWidth = getWidth() * amountInPercents / 100;
            deltaSizeHeight = getHeight() * amountInPercents / 100;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Reverses the last press with the same stored deltas, restoring the original size and
            // position.
            addAction(Actions.parallel(
                            Actions.sizeBy(deltaSizeWidth, deltaSizeHeight, time),
                            Actions.moveBy(-deltaSizeWidth / 2, -deltaSizeHeight / 2, time)
                    )
            );
        }
    }
}
