package com.albevio.stickers.manager.preferences.screen;

/**
 * Game mode stored in screen settings.
 * @see GameScreenSettings
 * @see UEFASettings
 *
 */
public enum GameMode
{
	/**
	 * Play with AI.
	 */
	COMPUTER, 
	/**
	 * Play with friend locally.
	 */
	HUMANS, 
	/**
	 * Play with player from other device through Network.
	 */
	NETWORK;
	
	/**
	 * Mode used until a screen sets another one.
	 */
	public static GameMode getDefault()
	{
		return COMPUTER;
	}
}
