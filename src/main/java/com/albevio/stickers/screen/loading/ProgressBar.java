/*
 * Horizontal bar that draws a backing region across its full width and, over it, a fill region
 * starting at the left edge whose width is progressValue times the bar width.
 */
package com.albevio.stickers.screen.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.manager.Assets;

public class ProgressBar extends Actor{

	private TextureRegion progress;
	private TextureRegion progressLining;
	/**
	 * Expects a fraction from 0 to 1; the bar shows half full until setProgressValue is first
	 * called, and values above 1 draw the fill past the backing.
	 */
	private float progressValue = 0.5f;
	
	public ProgressBar(){
		progress = Assets.getInstance().getTextureRegion("load", "progress");
		progressLining = Assets.getInstance().getTextureRegion("load", "progress-back");
		
		setSize(Gdx.graphics.getWidth() * 0.2968f * 2, Gdx.graphics.getHeight() * 0.0075f * 2);
	}
	
	public void setProgressValue(float progressValue){
		this.progressValue = progressValue;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		setColor(getColor());
		batch.draw(progressLining,
				getX(),getY(),getWidth(), getHeight());
		batch.draw(progress,
				getX(), getY(),progressValue * getWidth(), getHeight());
	}
	
	
}
