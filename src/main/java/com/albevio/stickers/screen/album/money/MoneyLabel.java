/*
 * Lays out a localized money caption, a coin icon and an amount label in one row, each centred
 * vertically in the group; setMoney changes only the amount text.
 */
package com.albevio.stickers.screen.album.money;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.util.TextUtils;

public class MoneyLabel extends Group {

    private Label youHaveText;
    private MoneyIcon moneyIcon;
    private Label countText;

    public MoneyLabel() {
        createYouHaveText();
        createMoneyIcon();
        createCountText();
        // The width is measured once, from the placeholder "000", plus a margin of 7% of the
        // screen width; setMoney does not resize or move anything.
        setWidth(youHaveText.getPrefWidth() + moneyIcon.getWidth() + countText.getPrefWidth() +
                Gdx.graphics.getWidth() * 0.07f);
        // The height is the taller of the icon and the caption.
        setHeight(Math.max(moneyIcon.getHeight(), youHaveText.getHeight()));
        youHaveText.setPosition(0, (getHeight() - youHaveText.getHeight()) / 2);
        // Each item starts 5 pixels after the previous one ends, so all children must be created
        // before these positions are read.
        moneyIcon.setPosition(youHaveText.getX() + youHaveText.getPrefWidth() + 5, (getHeight() - moneyIcon.getHeight()) / 2);
        countText.setPosition(moneyIcon.getX() + moneyIcon.getWidth() + 5, (getHeight() - countText.getHeight()) / 2);
    }

    public void setMoney(int amount) {
        countText.setText("" + amount);
    }

    private void createYouHaveText() {
        youHaveText = new Label(Localize.getInstance().localized("Your money:"), Assets.getInstance().getSkin());
        TextUtils.setFont(youHaveText, "Roboto-Regular", Gdx.graphics.getHeight() / 45);
        addActor(youHaveText);
    }

    private void createMoneyIcon() {
        moneyIcon = new MoneyIcon();
        addActor(moneyIcon);
    }

    private void createCountText() {
        countText = new Label("000", Assets.getInstance().getSkin());
        TextUtils.setFont(countText, "Roboto-Bold", Gdx.graphics.getHeight() / 45);
        addActor(countText);
    }
}
