/*
 * Draws a horizontal bar as two stretched atlas regions, with the foreground cut to a width
 * proportional to current over max. setMax only stores the limit, so it must be called before
 * setCurrent, which derives the drawn width.
 */
package com.albevio.stickers.screen.box;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.manager.Assets;

public class ProgressBar extends Actor {
	private TextureRegion background;
	private TextureRegion foreground;
	
	private int max;
	private int current;
	private float currentWidth;
	
	public ProgressBar() {
		setSize(Gdx.graphics.getWidth()*0.927f, Gdx.graphics.getHeight()*0.025f);
		
		background = Assets.getInstance().getTextureRegion("boxes", "progress-background");
		foreground = Assets.getInstance().getTextureRegion("boxes", "progress-foreground");
		
		setMax(100);
		setCurrent(50);
	}
	
	public void setMax(int max) {
		this.max = max;
	}
	
	public void setCurrent(int current) {
		this.current = current;
		// Uses float arithmetic because getWidth returns a float; a width of 400 with current 3 of
		// max 12 fills 100 pixels.
		currentWidth = getWidth() * current / max;
	}
	
	public int getCurrent() {
		return current;
	}
	
	public int getMax() {
		return max;
	}
	
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(Color.WHITE);
		batch.draw(background, getX(), getY(), getWidth(), getHeight());
		batch.draw(foreground, getX(), getY(), currentWidth, getHeight());
	}
}
