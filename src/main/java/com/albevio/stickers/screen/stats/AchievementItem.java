/*
 * Draws one completed achievement as an image, fetching its region from the "achieve" atlas by the
 * achievement's image name and sizing it from the screen width.
 */
package com.albevio.stickers.screen.stats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.preferences.Achievement;

public class AchievementItem extends Actor {

    private TextureRegion achieveRegion;

    public AchievementItem(Achievement achievement) {
        achieveRegion = Assets.getInstance().getTextureRegion("achieve", achievement.toImageName());
        // Both sides scale with screen width alone, so the image keeps a 0.1708 to 0.15 aspect
        // ratio on any display.
        setSize(Gdx.graphics.getWidth() * 0.1708f * 1.2f, Gdx.graphics.getWidth() * 0.15f * 1.2f);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(achieveRegion, getX(), getY(), getWidth(), getHeight());
    }
}
