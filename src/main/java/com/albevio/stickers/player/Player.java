/*
 * Keeps a player's coins and sticker names, grouped into one list per box inside a PlayerData.
 * Most operations act on the box selected through Boxes.getBoxNumber(). Purchases check and debit
 * money before storing the name, sales remove a name and credit money, and takeStickers and
 * addStickers move names out of and into the current box. setPlayerData swaps in loaded data, and
 * every later call then works on that object.
 */
package com.albevio.stickers.player;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.box.Boxes;
import com.albevio.stickers.sticker.Sticker;

import java.util.HashSet;
import java.util.Set;

public class Player
{
	public static final int START_MONEY = 1000;
	
	private int playerId;
	
	private PlayerData playerData = new PlayerData();
	
	/**
	 * Allocates 16 lists, indices 0 to 15, so the current box number indexes the list directly,
	 * and puts the starter stickers in box 1 as a new PlayerData does.
	 */
	public Player()
	{
		playerData.money = START_MONEY;
		playerData.stickers = new Array<Array<String>>();
		for(int boxNumber = 1; boxNumber <= 16; boxNumber++)
		{
			playerData.stickers.add(new Array<String>());
		}
		playerData.add3Stickers(1);
	}
	
	public int getPlayerId()
	{
		return playerId;
	}
	
	public void setPlayerId(int playerId)
	{
		this.playerId = playerId;
	}
	
	public int getMoney()
	{
		return playerData.money;
	}

	public void buySticker(Sticker sticker)
	{
		// The price is the sticker cost times the current box's multiplier. For example, cost 100
		// with multiplier 2 needs at least 200 coins. The exception is thrown before any change,
		// so a failed purchase leaves money and stickers as they were.
		if(playerData.money < sticker.cost() * Boxes.getSellMultiplier(Boxes.getBoxNumber())){
			throw new NoMoneyException();
		}
		
		playerData.money -= sticker.cost() * Boxes.getSellMultiplier(Boxes.getBoxNumber());
		playerData.stickers.get(Boxes.getBoxNumber()).add(sticker.getStickerName());
	}
	
	public Array<String> getStickers()
	{
		return playerData.stickers.get(Boxes.getBoxNumber());
	}
	public int getTotalStickerCount()
	{
		int totalStickerCount = 0;
		// Sums every box list, including index 0.
		for(Array<String> stickerList : playerData.stickers)
		{
			totalStickerCount += stickerList.size;
		}
		return totalStickerCount;
	}
	public Array<String> getStickers(int number)
	{
		// Appends only one empty list. With 16 lists, number 16 grows the list to 17 entries and
		// returns the new empty entry.
		if(playerData.stickers.size <= number)
		{
			playerData.stickers.add(new Array<String>());
		}
		return playerData.stickers.get(number);
	}

	public int getUnicalStickerCount()
	{
		// Counts distinct names in the current box. For example, [a, a, b] gives 2.
		Set<String> stickerNames = new HashSet<String>();
		for(String sticker : getStickers())
		{
			stickerNames.add(sticker);
		}
		return stickerNames.size();
	}
	
	/**
	 * 
	 * @param number - from 0 to 15
	 */
	public int getUnicalStickerCount(int number)
	{
		Set<String> stickerNames = new HashSet<String>();
		for(String sticker : getStickers(number))
		{
			stickerNames.add(sticker);
		}
		return stickerNames.size();
	}
	
	public void setMoney(int money)
	{
		this.playerData.money = money;
	}
	
	/**
	 * @return {@link PlayerData} of this player.
	 */
	public PlayerData getPlayerData()
	{
		return playerData;
	}
	
	/**
	 * Used for player data loading.
	 * @param playerData - {@link PlayerData} to use.
	 * @see PlayerData
	 */
	public void setPlayerData(PlayerData playerData)
	{
		this.playerData = playerData;
	}

	public void sellSticker(Sticker sticker)
	{
		// Removes the first name equal to the sticker's name and credits the plain cost, without
		// the box multiplier that buySticker applies.
		playerData.stickers.get(Boxes.getBoxNumber()).removeValue(sticker.getStickerName(), false);
		playerData.money += sticker.cost();
	}
	
	public String getPlayerName()
	{
		return playerData.name;
	}
	
	public void setPlayerName(String name)
	{
		this.playerData.name = name;
	}
	
	public String getEmail()
	{
		return playerData.email;
	}
	
	public void setEmail(String email)
	{
		playerData.email = email;
	}
	
	public String getPassword()
	{
		return playerData.password;
	}
	
	public void setPassword(String password)
	{
		this.playerData.password = password; 
	}

	public void resurrect()
	{
		playerData.resurrect();
	}
	public void add3Stickers(int boxNumber)
	{
		this.playerData.add3Stickers(boxNumber);
	}

	public Array<String> takeStickers(int count)
	{
		Array<String> toReturn = new Array<String>();
		// Takes the first count names in order. A count larger than the box size makes Array.get
		// throw IndexOutOfBoundsException.
		for(int i = 0; i < count; i++)
		{
			toReturn.add(playerData.stickers.get(Boxes.getBoxNumber()).get(i));
		}
		// Removes one equal entry per taken name. For example, [a, b, a] with count 2 takes [a, b]
		// and leaves [a].
		playerData.stickers.get(Boxes.getBoxNumber()).removeAll(toReturn, false);
		return toReturn;
	}

	public void addStickers(Array<String> stickers)
	{
		playerData.stickers.get(Boxes.getBoxNumber()).addAll(stickers);
	}
}
