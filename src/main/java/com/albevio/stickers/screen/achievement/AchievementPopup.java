/*
 * Shows a short-lived popup for an unlocked achievement: a group that starts as a 1x1 picture at
 * screen centre, grows to twice the panel picture size in one second, shrinks back in another,
 * then removes itself. Optionally it also sends ten coin icons and a reward label flying up to the
 * top edge and credits the reward to the saved player while being constructed. Coins and label are
 * added straight to the given stage rather than to the group, so they move independently of the
 * popup's size actions. The constructor does not add the popup itself to the stage.
 */
package com.albevio.stickers.screen.achievement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.album.money.MoneyIcon;
import com.albevio.stickers.util.TextUtils;

public class AchievementPopup extends Group {

    /**
     * Used both as the label text and as the amount credited.
     */
    public static final int USER_REWARD = 1000;

    private Stage stage;
    private TextureRegion achieveRegion;

    public AchievementPopup(Achievement achievement, Stage stage) {
        this(achievement, stage, true);
    }

    public AchievementPopup(Achievement achievement, Stage stage, boolean needShowCoins) {
        this.stage = stage;
        achieveRegion = Assets.getInstance().getTextureRegion("achieve", achievement.toImageName());

        float achievementWidth = 1f;
        float achievementHeight = 1f;

        // Position and size must be set before the action and coin setup, which read getX, getY
        // and getWidth. On 480x800 the group starts at (240, 400) with integer division.
        setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        setSize(achievementWidth, achievementHeight);

        addAchieveAction();

        if (needShowCoins) {
            addCoins();
        }
    }

    private void addCoins() {
        // Coins overlap, each shifted by half a width. With 24-pixel coins on a 480-wide screen, x
        // = 240 - 60 + (1 - 24) / 2 + 12i, giving 168.5 up to 276.5.
        int end = 10;
        for (int i = 0; i < end; i++) {
            MoneyIcon moneyIcon = new MoneyIcon();
            moneyIcon.setSize(Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getWidth() * 0.05f);
            moneyIcon.setPosition(
                    getX() + -end * moneyIcon.getWidth() / 4 + (getWidth() - moneyIcon.getWidth()) / 2
                            + i * moneyIcon.getWidth() / 2,
                    getY());
            // Each coin rises straight to the top edge over a random 0.5 to 1 second, so they
            // spread out vertically, then detaches itself.
            moneyIcon.addAction(
                    Actions.sequence(
                            Actions.parallel(
                                    Actions.moveTo(moneyIcon.getX(), Gdx.graphics.getHeight(), MathUtils.random(0.5f, 1f))
                            ),
                            Actions.removeActor()
                    ));
            stage.addActor(moneyIcon);
        }

        Label rewardLabel = new Label("+" + USER_REWARD, Assets.getInstance().getSkin());
        TextUtils.setFont(rewardLabel, "Roboto-Black", Gdx.graphics.getHeight() / 40);
        TextUtils.setTextColor(rewardLabel, Color.YELLOW);
        // Centred horizontally on the group's starting point using the label's width at creation;
        // it rises over a fixed 2 seconds.
        rewardLabel.setPosition(getX() + (getWidth() - rewardLabel.getWidth()) / 2, getY());
        rewardLabel.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.moveTo(rewardLabel.getX(), Gdx.graphics.getHeight(), 2)
                        ),
                        Actions.removeActor()
                ));
        stage.addActor(rewardLabel);

        // The reward is credited as soon as the popup is built, not when the animation ends; each
        // popup built with coins adds it again.
        add1000CoinsToPlayer();
    }

    private void add1000CoinsToPlayer() {
        // Load, add, save round trip through PlayerStorage so the new balance persists.
        Player myPlayer = PlayerStorage.getInstance().loadMyPlayer();
        myPlayer.setMoney(myPlayer.getMoney() + USER_REWARD);
        PlayerStorage.getInstance().saveMyPlayer(myPlayer);
    }

    private void addAchieveAction() {
        // Target is twice the panel picture size; the current size is subtracted so sizeBy lands
        // exactly there, e.g. 442 - 1 = 441 wide on a 480 screen.
        float endWidth = Gdx.graphics.getWidth() * 0.4604f * 2 - getWidth();
        float endHeight = Gdx.graphics.getWidth() * 0.3812f * 2 - getHeight();
        Action showAction = Actions.sizeBy(endWidth, endHeight, 1f);
        // Moving by half the growth keeps the picture centred on its starting point; the hide pair
        // reverses both changes.
        Action compenseAction = Actions.moveBy(-endWidth / 2, -endHeight / 2, 1f);
        Action hideAction = Actions.sizeBy(-endWidth, -endHeight, 1f);
        Action compenseHideAction = Actions.moveBy(endWidth / 2, endHeight / 2, 1f);
        // Grow for 1 s, shrink for 1 s, then detach: about 2 s in all.
        Action completeAction = Actions.sequence(
                Actions.parallel(showAction, compenseAction),
                Actions.parallel(hideAction, compenseHideAction),
                Actions.removeActor());
        addAction(completeAction);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(getColor());

        // The region fills the group's current bounds, so the size actions scale the picture.
        batch.draw(achieveRegion, getX(), getY(), getWidth(), getHeight());

        super.draw(batch, parentAlpha);
    }
}
