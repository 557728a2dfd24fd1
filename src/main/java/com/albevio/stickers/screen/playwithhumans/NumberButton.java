/*
 * An image button showing the texture named after its number, with its own enabled flag. When the
 * flag is false, an overlay texture is drawn over the button with the same bounds; the owning
 * panels read the flag to track active rows or the selected count.
 */
package com.albevio.stickers.screen.playwithhumans;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.albevio.stickers.common.GameButton;
import com.albevio.stickers.manager.Assets;

public class NumberButton extends GameButton {

	/**
	 * Width and height both scale with screen width, so the button keeps a fixed aspect ratio on
	 * any screen height.
	 */
	public static final float WIDTH = Gdx.graphics.getWidth() * 0.1416f;

	public static final float HEIGHT = Gdx.graphics.getWidth() * 0.1145f;

	private int number;

	private TextureRegion numberRegion;

	private boolean enabled = true;

	private TextureRegion overlayRegion;

	public NumberButton(int number) {
		super("");
		this.number = number;
		setSize(WIDTH, HEIGHT);
		// The texture name is the number as text, for example "3" for button 3.
		numberRegion = Assets.getInstance().getTextureRegion("humans-game", number + "");
		setDrawable(numberRegion);
		overlayRegion = Assets.getInstance().getTextureRegion("humans-game", "number-button-overlay");
		setLessPercent(5);

	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Applies the actor's color to the batch before the base class draws.
		batch.setColor(getColor());
		super.draw(batch, parentAlpha);
		if (!enabled) {
			batch.draw(overlayRegion, getX(), getY(), getWidth(), getHeight());
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getNumber() {
		return number;
	}

}
