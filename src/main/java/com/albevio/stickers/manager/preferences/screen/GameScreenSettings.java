/*
 * A single eagerly created instance of the base game-mode settings. The private constructor leaves
 * getInstance as the only way to reach it.
 */
package com.albevio.stickers.manager.preferences.screen;

public class GameScreenSettings extends BaseScreenSettings
{
	private static GameScreenSettings instance = new GameScreenSettings();
	private GameScreenSettings()
	{
		
	}
	public static GameScreenSettings getInstance()
	{
		return instance;
	}
}
