/*
 * Wide menu banner actor that draws one region from the "menu" set, stretched to 72.5 percent of
 * screen width and 6.87 percent of screen height.
 */
package com.albevio.stickers.screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.common.IncreaseSizeListener;
import com.albevio.stickers.manager.Assets;

public class GetMoneyButton extends Actor{

	private TextureRegion getCoinRegion;
	
	public GetMoneyButton(){
		setSize(Gdx.graphics.getWidth() * 0.725f, Gdx.graphics.getHeight() * 0.0687f);
	
		getCoinRegion = Assets.getInstance().getTextureRegion(
				"menu", "tapjoy");
		
		addListener(new IncreaseSizeListener(-3, this));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Tinting the batch makes colour and alpha actions on this actor show in the drawing.
		batch.setColor(getColor());
		batch.draw(getCoinRegion, getX(), getY(), getWidth(), getHeight());
	}
}
