/*
 * Builds one scrollable row for an achievement: a shelf strip along the bottom, the achievement
 * picture standing on it, and two wrapped white labels holding its short name and its description.
 * Every size and offset is a fraction of the screen size, read once in the constructor, so the row
 * does not follow later screen changes. The constructor sets all drawing state; afterwards
 * setActive only chooses which of the two pictures draw paints, and the labels, added as children,
 * are painted over them by the Table's own draw.
 */
package com.albevio.stickers.screen.achievement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.preferences.Achievement;
import com.albevio.stickers.util.TextUtils;

public class AchievementPanel extends Table {

    private TextureRegion shelfRegion;
    private float shelfHeight;
    private boolean achievementActive;
    private TextureRegion achievementRegion;
    private TextureRegion inactiveAchievementRegion;
    private float achievementWidth;
    private float achievementHeight;
    private float achievementX;
    private float achievementY;

    private Label shortDescription;
    private Label longDescription;

    public AchievementPanel(Achievement achievement, boolean alignInCenter) {
        // Must come first: both label initialisers and achievementX below read getWidth() and
        // getHeight(). On a 480x800 screen the panel is 480x280.
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.35f);

        initShortDescriptionPanel(achievement);
        initLongDescription(achievement);

        shelfRegion = Assets.getInstance().getTextureRegion("achieve", "shelf");
        // Shelf height is about a quarter of the screen height, not of the panel, e.g. 800 *
        // 0.2541 = 203.3.
        shelfHeight = Gdx.graphics.getHeight() * 0.2541f;

        achievementRegion = Assets.getInstance().getTextureRegion("achieve", achievement.toImageName());
        inactiveAchievementRegion = Assets.getInstance().getTextureRegion("achieve", achievement.toImageName() +
                "_inactive");

        // Width and height both scale with screen width, so the picture keeps one aspect ratio on
        // any screen; on a 480-wide screen it is about 221x183.
        achievementWidth = Gdx.graphics.getWidth() * 0.4604f;
        achievementHeight = Gdx.graphics.getWidth() * 0.3812f;

        // Centred: (480 - 221) / 2 = 129.5; otherwise flush against the right edge at x = 259.
        if (alignInCenter) {
            achievementX = (getWidth() - achievementWidth) / 2;
        } else {
            achievementX = getWidth() - achievementWidth;
        }
        // Puts the picture's bottom a tenth of its height below the shelf's middle, e.g. 203.3 / 2
        // - 18.3 = 83.3.
        achievementY = shelfHeight / 2 - achievementHeight * 0.1f;

        // Panels start lit; the owning screen overrides this from saved progress.
        setActive(true);
    }

    private void initShortDescriptionPanel(Achievement achievement) {
        shortDescription = new Label(achievement.getShortName(),
                Assets.getInstance().getSkin());
        // Integer division, so the size is whole pixels, e.g. 480 / 25 = 19.
        TextUtils.setFont(shortDescription, "Roboto-Black", Gdx.graphics.getWidth() / 25);
        shortDescription.getStyle().fontColor = Color.WHITE;
        shortDescription.setWrap(true);
        shortDescription.setAlignment(Align.left);
        shortDescription.setWidth(Gdx.graphics.getWidth() * 0.6f);
        // Offsets are relative to the panel: on 480x280 the label starts at about (28, 206).
        shortDescription.setPosition(getWidth() * 0.0583f, getHeight() * 0.7352f);
        addActor(shortDescription);
    }

    private void initLongDescription(Achievement achievement) {
        longDescription = new Label(achievement.getDescription(),
                Assets.getInstance().getSkin());
        TextUtils.setFont(longDescription, "Roboto-Black", Gdx.graphics.getWidth() / 30);
        longDescription.getStyle().fontColor = Color.WHITE;
        longDescription.setWrap(true);
        longDescription.setAlignment(Align.left);
        longDescription.setWidth(getWidth() * 0.6f);
        // Same left margin as the name, but lower, at 0.6 of the panel height (168 on a 280-high
        // panel).
        longDescription.setPosition(getWidth() * 0.0583f, getHeight() * 0.6f);
        addActor(longDescription);
    }

    public void setActive(boolean achievementActive) {
        this.achievementActive = achievementActive;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The actor's colour tints both regions, so colour or alpha actions on the panel affect
        // them.
        batch.setColor(getColor());

        // Drawn before the picture so the picture overlaps it; region offsets are added to the
        // panel's own position.
        batch.draw(shelfRegion, getX(), getY(), getWidth(), shelfHeight);

        if (achievementActive) {
            batch.draw(achievementRegion, getX() + achievementX, getY() + achievementY,
                    achievementWidth, achievementHeight);
        } else {
            batch.draw(inactiveAchievementRegion, getX() + achievementX, getY() + achievementY,
                    achievementWidth, achievementHeight);
        }

        // Called last so the labels appear on top of the shelf and picture.
        super.draw(batch, parentAlpha);
    }
}
