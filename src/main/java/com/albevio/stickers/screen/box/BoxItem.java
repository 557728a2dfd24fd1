/*
 * Draws one box as a square scene2d actor sized from screen width, its picture looked up in the
 * "boxes" atlas by number, with a disabled overlay drawn over it while the lock flag, set through
 * lock and unlock, is on.
 */
package com.albevio.stickers.screen.box;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.albevio.stickers.manager.Assets;

public class BoxItem extends Actor {
	/**
	 * Read once at class load, so it uses the screen width at that moment; on a 480-pixel-wide
	 * screen this is 300.
	 */
	public static final float BOX_SIZE = Gdx.graphics.getWidth() * 0.625f;
	
	private TextureRegion boxRegion;
	private TextureRegion lockedRegion;
	
	private int boxNumber;
	private boolean isLocked;
	
	public BoxItem(int number) {
		setSize(BOX_SIZE, BOX_SIZE);
		
		lockedRegion = Assets.getInstance().getTextureRegion("boxes", "disabled-box");
		setBoxNumber(number);
	}
	
	public void lock() {
		isLocked = true;
	}
	
	public void unlock() {
		isLocked = false;
	}
	
	public boolean isLocked() {
		return isLocked;
	}
	
	public void setBoxNumber(int boxNumber) {
		this.boxNumber = boxNumber;
		this.boxRegion = Assets.getInstance().getTextureRegion("boxes", "box" + boxNumber);
	}
	
	public int getBoxNumber() {
		return boxNumber;
	}
	
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(Color.WHITE);
		batch.draw(boxRegion, getX(), getY(), getWidth(), getHeight());
		if (isLocked) {
			// The overlay is 6% wider than the box and shifted left by 3%, so it overhangs both
			// sides equally.
			batch.draw(lockedRegion, getX()-getWidth()*0.03f, getY(), getWidth()*1.06f, getHeight());
		}
	}
}
