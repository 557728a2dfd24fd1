/*
 * Draws a left or right arrow actor sized as a fraction of the screen, optionally blinking
 * forever. A touch listener shrinks it by ten percent around its centre on press and grows it back
 * by the same amounts on release. multSize scales both sides by an integer factor.
 */
package com.albevio.stickers.sticker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.albevio.stickers.manager.Assets;

public class Arrow extends Actor {
  private TextureRegion arrow;

  public Arrow(String direction) {
    this(direction, true);
  }

  public Arrow(String direction, boolean needBlinking) {
    // Only the exact string "left" selects the left arrow; any other value gives the right one.
    if (direction.equals("left"))
      arrow = Assets.getInstance().getTextureRegion("common", "left-arrow");
    else
      arrow = Assets.getInstance().getTextureRegion("common", "right-arrow");

    // Size follows the display: an 800x480 screen gives about 25x14 pixels.
    setSize(Gdx.graphics.getWidth() * 0.0312f, Gdx.graphics.getHeight() * 0.0287f);

    if (needBlinking)
      addBlinkingAction();

    addLessSizeListener();
  }

  private void addBlinkingAction() {
    // Each cycle fades out over 0.5 s and back in over 0.5 s, so one blink lasts one second.
    addAction(Actions.forever(
        Actions.sequence(
            Actions.fadeOut(0.5f),
            Actions.fadeIn(0.5f)
        )
    ));
  }

  private void addLessSizeListener() {
    addListener(new LessSizeListener(10));
  }

  @Override
  public void draw(SpriteBatch batch, float parentAlpha) {
    // The actor's colour carries the alpha changed by the fades; resetting to white afterwards
    // keeps the tint off later draws on the same batch.
    batch.setColor(getColor());
    batch.draw(arrow, getX(), getY(), getWidth(), getHeight());
    batch.setColor(Color.WHITE);
  }

  public void multSize(int amount) {
    float newWidth = getWidth() * amount;
    float newHeight = getHeight() * amount;
    setSize(newWidth, newHeight);
  }

  class LessSizeListener extends InputListener {
    private float deltaSizeWidth, deltaSizeHeight;
    private float time = .1f;
    private int amountInPercents;

    public LessSizeListener(int amountInPercents) {
      this.amountInPercents = amountInPercents;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Deltas come from the size at press time and are kept for touchUp. Example: 40x20 gives 4
      // and 2, so the arrow shrinks to 36x18 while moving by 2 and 1, keeping its centre fixed.
      updateDeltaSizes();
      addAction(Actions.parallel(
          Actions.sizeBy(-deltaSizeWidth, -deltaSizeHeight, time), Actions.moveBy(deltaSizeWidth / 2,deltaSizeHeight / 2, time)
      ));
      // Returning true claims the touch, so this listener also receives the matching touchUp.
      return true;
    }

    private void updateDeltaSizes() {
      deltaSizeWidth = getWidth() * amountInPercents / 100;
      deltaSizeHeight = getHeight() * amountInPercents / 100;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Reuses the press-time deltas, reversing the shrink exactly.
      addAction(Actions.parallel(
          Actions.sizeBy(deltaSizeWidth, deltaSizeHeight, time), Actions.moveBy(-deltaSizeWidth / 2,-deltaSizeHeight / 2, time)
      ));
    }
  }
}
