/*
 * Shows a badge that grows from a point at the screen centre to half the screen's width and height
 * over one second while staying centred, then pulses larger and smaller forever. Clicking it runs
 * the grow-and-pulse animation again while fading out. After one second it removes itself and
 * opens a message dialog on the same stage, whose OK button switches to the menu screen.
 */
package com.albevio.stickers.screen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.MessageDialog;
import com.albevio.stickers.manager.Assets;

public class Bless extends Actor {
    private TextureRegion blessRegion;

    public Bless() {
        addListener(new BlessClickListener());
        blessRegion = Assets.getInstance().getTextureRegion("game", "bless");
        setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        addAction(createAction());
    }

    /**
     * The actor starts with zero size, so sizing by dw and dh while moving by half of each keeps
     * it centred. For example, on an 800x480 screen, dw=400 and dh=240, so the actor goes from
     * (400,240) at 0x0 to (200,120) at 400x240. The pulse then adds 80x48, moves by -40,-24, and
     * undoes both, each half taking one second. The move deltas use integer division, so with odd
     * sizes the centring can be off by a pixel.
     */
    public Action createAction() {
        int dw = Gdx.graphics.getWidth() / 2;
        int dh = Gdx.graphics.getHeight() / 2;
        float time = 1f;
        Action sizeAction = Actions.sizeBy(dw, dh, time);
        Action moveAction = Actions.moveBy(-dw / 2, -dh / 2, time);
        int deltaX = Gdx.graphics.getWidth() / 10;
        int deltaY = Gdx.graphics.getHeight() / 10;
        Action directSize = Actions.parallel(Actions.sizeBy(deltaX, deltaY, time), Actions.moveBy(-deltaX / 2, -deltaY / 2, time));
        Action backSize = Actions.parallel(Actions.sizeBy(-deltaX, -deltaY, time), Actions.moveBy(deltaX / 2, deltaY / 2, time));
        Action fullSizeAction = Actions.forever(Actions.sequence(directSize, backSize));
        return Actions.sequence(Actions.parallel(sizeAction, moveAction), fullSizeAction);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The actor's alpha, which the fade-out lowers, tints the badge; the batch is reset to
        // white so later draws are not faded.
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(blessRegion, getX(), getY(), getWidth(), getHeight());
        batch.setColor(Color.WHITE);
    }

    class BlessClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The fade and the delay both last one second, so the dialog appears just as the badge
            // becomes fully transparent. The earlier forever pulse keeps running alongside the new
            // actions until removal.
            addAction(Actions.parallel(Actions.parallel(createAction(), Actions.fadeOut(1f)), Actions.sequence(Actions.delay(1f), Actions.run(new ShowMenuScreenRunnable()))));
        }
    }

    class ShowMenuScreenRunnable implements Runnable {
        @Override
        public void run() {
            // The stage is read before remove(), because a removed actor no longer has a stage to
            // pass to the dialog's show().
            Stage stage = getStage();
            remove();
            new MessageDialog("Поздравляем! Вы выиграли все наклейки!") {
                @Override
                public void okayPressed() {
                    StickersGame.getInstance().showScreen("menu-screen");
                    super.okayPressed();
                }
            }.show(stage);
        }
    }
}
