/*
 * Shows completed achievements as a horizontal row of images under a localized heading, on its own
 * background. It is an achievement listener, so each completion builds an item, attaches the
 * stored click listener when one is set, and lays out the whole row again. resetAchievements
 * empties the row, and isAchievements lets the owning screen hide an empty panel.
 */
package com.albevio.stickers.screen.stats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.screen.achievement.listener.AchievementListener;
import com.albevio.stickers.util.GraphicUtils;
import com.albevio.stickers.util.TextUtils;

public class AchievementPanel extends Group implements AchievementListener {
    private TextureRegion background = Assets.getInstance().getTextureRegion("stats", "achievements-panel");
    private Label helpLabel;

    private Array<AchievementItem> achieveItems;

    private ClickListener achieveListener;

    public AchievementPanel() {
        setSize(Gdx.graphics.getWidth() * 0.9166f, Gdx.graphics.getHeight() * 0.2375f);
        achieveItems = new Array<AchievementItem>();

        initHelpLabel();
    }

    /**
     * Only items created after this call get the listener, so it must be set before completions
     * arrive.
     */
    public void setAchieveClickListener(ClickListener achieveListener) {
        this.achieveListener = achieveListener;
    }

    private void initHelpLabel() {
        helpLabel = new Label(Localize.getInstance().localized("Your achievements"), Assets.getInstance().getSkin());
        TextUtils.setFont(helpLabel, "Roboto-Black", Gdx.graphics.getHeight() /30);
        helpLabel.getStyle().fontColor = GraphicUtils.createColor(85, 85, 85);
        // Centred horizontally by the label's preferred width and placed near the top of the
        // panel.
        helpLabel.setPosition((getWidth() - helpLabel.getPrefWidth()) / 2, getHeight() * 0.7915f);
        addActor(helpLabel);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The background is drawn before the children so the heading and items appear on top of
        // it.
        batch.draw(background, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    public void achievementCompleted(Achievement achievement) {
        AchievementItem item = new AchievementItem(achievement);
        if (achieveListener != null) {
            item.addListener(achieveListener);
        }
        achieveItems.add(item);
        addActor(item);
        // Every item is placed again rather than only the new one, so positions always follow
        // array order.
        reinitAchieveItems();
    }

    private void reinitAchieveItems() {
        for (int i = 0; i < achieveItems.size; i++) {
            // Each item starts at 0.8 of its width times its index, so neighbours overlap by a
            // fifth of a width; for example, the third item (i = 2) starts at 1.6 widths. All
            // items share a baseline at 5% of the panel height.
            achieveItems.get(i).setPosition(achieveItems.get(i).getWidth() * i * 0.8f, getHeight() * 0.05f);
        }
    }

    public void resetAchievements() {
        for (AchievementItem aItem : achieveItems) {
            // Items are detached from the group first, and the array is cleared after, so that
            // isAchievements reports false.
            aItem.remove();
        }
        achieveItems.clear();
    }

    public boolean isAchievements() {
        return achieveItems.size > 0;
    }
}
