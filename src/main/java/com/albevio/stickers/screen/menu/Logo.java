/*
 * Logo actor that draws the "logo" region from the "load" set at 74.58 percent of screen width by
 * 15.06 percent of height; the loading screen and the main menu both place it centred
 * horizontally.
 */
package com.albevio.stickers.screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.manager.Assets;

public class Logo extends Actor{

	private TextureRegion logoRegion;
	
	public Logo(){
		logoRegion = Assets.getInstance().getTextureRegion("load", "logo");
		setSize(Gdx.graphics.getWidth() * 0.7458f,
				Gdx.graphics.getHeight() * 0.1506f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		setColor(getColor());
		batch.draw(logoRegion, getX(), getY(), getWidth(), getHeight());
	}
	
	
}
