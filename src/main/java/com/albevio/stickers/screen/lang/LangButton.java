/*
 * Square language-choice actor that draws one region from the "lang" set, picked by the string
 * form of the language, and shrinks slightly while pressed. Its inner listener animates size and
 * position together: a press shrinks it around its centre, and a release grows it back by the same
 * stored amount.
 */
package com.albevio.stickers.screen.lang;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.Localize;

public class LangButton extends Actor{

	private TextureRegion region;
	
	public LangButton(Localize.Language lang){
		region = Assets.getInstance().getTextureRegion("lang", "" + lang);
		// Both sides come from screen width, so the button stays square; on a 480-pixel-wide
		// screen each side is about 80.5.
		setSize(Gdx.graphics.getWidth() * 0.1677f, Gdx.graphics.getWidth() * 0.1677f);
		
		addListener(new LessSizeListener(5));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		setColor(getColor());
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
	}
	
	class LessSizeListener extends InputListener{
		
		private float deltaSizeWidth;
		private float deltaSizeHeight;
		
		private float time = 0.1f;
		private int amountInPercents;
		
		/**
		 * @param amountInPercents in percents, what amount of width and height should be reduced
		 */
		public LessSizeListener(int amountInPercents){
			this.amountInPercents = amountInPercents;
		}
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			updateDeltaSizes();
			// Moving by half the shrink on each axis keeps the centre still: at width 100 and 5
			// percent it becomes 95 wide and moves 2.5 right and up over 0.1 seconds.
			LangButton.this.addAction(Actions.parallel(Actions.sizeBy(-deltaSizeWidth, -deltaSizeHeight, time)
					, Actions.moveBy(deltaSizeWidth/2, deltaSizeHeight/2, time)));
			// Returning true makes this listener receive the matching touchUp.
			return true;
		}

		private void updateDeltaSizes(){
			deltaSizeWidth = LangButton.this.getWidth() * amountInPercents/100f;
			deltaSizeHeight = LangButton.this.getHeight() * amountInPercents/100f;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
			// Reuses the deltas stored on touchDown rather than recomputing them from the now
			// smaller size, so the button returns exactly to its former size.
			LangButton.this.addAction(Actions.parallel(Actions.sizeBy(deltaSizeWidth, deltaSizeHeight, time)
					, Actions.moveBy(-deltaSizeWidth/2, -deltaSizeHeight/2, time)));
		}
		
	}
}
