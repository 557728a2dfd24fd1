/*
 * Holds a game mode shared by screen-settings singletons; it starts at GameMode.getDefault() and
 * is replaced only through setGameMode.
 */
package com.albevio.stickers.manager.preferences.screen;

public class BaseScreenSettings
{
	private GameMode mode = GameMode.getDefault();
	
	public void setGameMode(GameMode mode) 
	{
		this.mode = mode;
	}
	
	public GameMode getMode()
	{
		return mode;
	}
}
