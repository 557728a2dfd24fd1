/*
 * Serializable player state with public fields that Player reads and writes directly. Construction
 * and resurrect both reset it to 16 box lists, the starter stickers of box 1 and START_MONEY
 * coins.
 */
package com.albevio.stickers.player;

import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.sticker.StickerStorage;

public class PlayerData
{
	public String name;
	public int money;
	public Array<Array<String>> stickers;
	public String email;
	public String password;
	boolean debug = false;
	public int previousStickerCount;
	
	public PlayerData()
	{
		money = Player.START_MONEY;
		stickers = new Array<Array<String>>();
		for(int i = 0; i <= 15; i++)
		{
			stickers.add(new Array<String>());
		}
		
		name = "empty";
		resurrect();
	}
	public void resurrect()
	{
		// Rebuilds the outer list from scratch, so indices 0 to 15 hold new empty lists before box
		// 1 gets its starter stickers.
		stickers.clear();
		for(int i = 1; i <= 16; i++)
		{
			stickers.add(new Array<String>());
		}
		add3Stickers(1);
		money = Player.START_MONEY;
	}
	public void add3Stickers(int boxNumber)
	{
		// Appends the StickerStorage default names for that box. The box number must be a valid
		// index in both this list and the default table.
		stickers.get(boxNumber).addAll(StickerStorage.getInstance().getDefault3Stickers(boxNumber));
	}
}
