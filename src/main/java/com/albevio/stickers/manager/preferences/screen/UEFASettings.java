/*
 * An eagerly created singleton that holds its own game mode, separate from GameScreenSettings. It
 * also stores a ClickListener for a caller to set and another part of the code to fetch; it is
 * null until setReturnListener runs.
 */
package com.albevio.stickers.manager.preferences.screen;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class UEFASettings extends BaseScreenSettings
{
	private static UEFASettings instance = new UEFASettings();
	
	private UEFASettings()
	{
		
	}
	
	private ClickListener returnListener;
	
	public static UEFASettings getInstance()
	{
		return instance;
	}
	
	public void setReturnListener(ClickListener listener)
	{
		this.returnListener = listener;
	}
	
	public ClickListener getReturnListener()
	{
		return returnListener;
	}
	
}
