/*
 * Shows a "+N" reward burst across the whole screen: a yellow label and a row of 40 coin icons
 * rise from the group's bottom edge, and the group removes itself after three ANIMATION_TIME units
 * (3 s). Both children read getY() while the constructor runs, which is still the actor default of
 * 0, so they start at the group's own bottom in local coordinates.
 */
package com.albevio.stickers.screen.box.bonus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.screen.album.money.MoneyIcon;
import com.albevio.stickers.util.TextUtils;

public class MoneyEffect extends Group{

    private int moneyCount;
    public static final float ANIMATION_TIME = 1f;

    public MoneyEffect(int moneyCount) {
        this.moneyCount = moneyCount;
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        addMoneyLabel();
        addCoins();
        // Three seconds covers the longest coin flight (random up to 3 s) and the label's 2 s
        // climb, so every child has finished before the group goes.
        addAction(Actions.sequence(Actions.delay(ANIMATION_TIME * 3), Actions.removeActor()));
    }

    private void addMoneyLabel() {
        Label moneyLabel = new Label("+" + moneyCount, Assets.getInstance().getSkin());
        TextUtils.setFont(moneyLabel, "Roboto-Black", Gdx.graphics.getHeight() / 20);
        TextUtils.setTextColor(moneyLabel, Color.YELLOW);
        // Centring uses the preferred width read after the font is set, because the font size
        // changes that width.
        moneyLabel.setPosition((Gdx.graphics.getWidth() - moneyLabel.getPrefWidth()) / 2,
                getY());
        moneyLabel.addAction(Actions.sequence(
                Actions.moveBy(0,  Gdx.graphics.getHeight(), ANIMATION_TIME * 2)));
        addActor(moneyLabel);
    }

    private void addCoins(){
        int end = 40;
        for (int i = 0; i < end; i++){
            MoneyIcon moneyIcon = new MoneyIcon();
            moneyIcon.setSize(Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getWidth() * 0.05f);
            // Lays the coins in an overlapping row, each half a coin width from the next, centred
            // on the group; e.g. a 1000-pixel screen gives 50-pixel coins, first x = -500 + 475 =
            // -25, step 25, last (i = 39) at 950, so the row spans -25 to 1000.
            moneyIcon.setPosition(getX() + (-end * moneyIcon.getWidth() / 4) + (getWidth() - moneyIcon.getWidth()) / 2
                    + i * moneyIcon.getWidth() / 2,
                    getY());
            // Each coin rises straight up to screen height over its own random 1.5–3 s, so the row
            // breaks apart as it climbs, and then removes itself.
            moneyIcon.addAction(Actions.sequence(
                    Actions.parallel(Actions.moveTo(moneyIcon.getX(),
                    Gdx.graphics.getHeight(),
                    MathUtils.random(1.5f, 3f))),
                    Actions.removeActor()));
            addActor(moneyIcon);
        }
    }

}
