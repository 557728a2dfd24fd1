/*
 * Loads per-sticker data files named by Assets and keeps a name-keyed map and a name list for
 * lookups, random picks and file-name building. Sticker objects come from a reflection pool. Each
 * one handed out by getSticker is recorded so returnUsedStickersToPool can free them all together.
 * updateStorage must run before the lookups, because until then the map and the list are empty.
 */
package com.albevio.stickers.manager.sticker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.sticker.Sticker;
import com.albevio.stickers.sticker.StickerData;

import java.util.HashMap;
import java.util.Map;

public class StickerStorage
{
	private static StickerStorage instance = new StickerStorage();
	
	/**
	 * Starter sticker names for each box, indexed by box number. Index 0 is empty so that box
	 * numbers index the array directly. Box 12 is also empty, so add3Stickers(12) adds nothing.
	 */
	private String[][] defaultStickers = 
		{
			{},//without zero box
			{"football-40", "other-49", "other-50"},//1,
			{"other-17", "auto-85", "gn1-119"},//2
			{"other-41", "other-42", "other-43"},//3
			{"mults-39", "mults-64", "mults-67"},//4
			{"super-31", "super-32", "other-33"},//5
			{"gnnn9-311", "gnnn9-312", "gnnn9-313"},//6
			{"other-81", "other-82", "other-83"},//7
			{"terminator-18", "terminator-19", "terminator-20"},//8
			{"gnnn4-193", "gnnn4-194", "gnnn4-195"},//9
			{"gnnn8-245", "gnnn8-246", "gnnn8-247"},//10
			{"mortal-1", "mortal-2", "mortal-3"},//11
			{},//12
			{"name-b12-598", "name-b12-599", "name-b12-600"},//13
			{"name-b13-601", "name-b13-602", "name-b13-603"},//14
			{"name-b14-661", "name-b14-662", "name-b14-663"}//15
		};
	
	private Pool<Sticker> stickersPool = new ReflectionPool<Sticker>(Sticker.class);
	private Map<String, StickerData> stickerData = new HashMap<String, StickerData>();
	private Array<String> stickerNames = new Array<String>();
	private Array<Sticker> usedStickers = new Array<Sticker>();
	
	private StickerStorage()
	{
		
	}
	
	public void updateStorage()
	{
		// Clearing usedStickers here means stickers handed out before a reload are no longer freed
		// by returnUsedStickersToPool.
		usedStickers.clear();
		stickersPool.clear();
		stickerData.clear();
		stickerNames.clear();
		
		for(String stickerName : Assets.getInstance().getStickerNames())
		{
			StickerData data = new StickerData(Gdx.files.internal("data/stickers/"+stickerName+".sticker").read());
			// Keys come from the name stored inside the data file, not from the asset name used to
			// build the path.
			stickerData.put(data.getStickerName(), data);
			stickerNames.add(data.getStickerName());
		}
	}
	
	public int getStickerCount()
	{
		// Reads the asset list directly, so it can be non-zero before updateStorage has filled
		// stickerNames.
		return Assets.getInstance().getStickerNames().size;
	}
	
	public static StickerStorage getInstance()
	{
		return instance;
	}
	
	public Sticker createSticker(int boxNumber)
	{
		
		return null;
	}
	
	public Array<String> getStickerNames()
	{
		return stickerNames;
	}
	
	public Sticker getSticker(String name)
	{
		// The pooled instance is reused. An unknown name gives null data, because HashMap.get
		// returns null. Callers must drop their reference once returnUsedStickersToPool runs.
		Sticker toReturn = stickersPool.obtain();
		StickerData data = stickerData.get(name);
		toReturn.setStickerData(data);
		
		usedStickers.add(toReturn);
		return toReturn;
	}
	
	public Array<String> getRandomStickers(int count)
	{
		Array<String> toReturn = new Array<String>();
		// Picks with replacement, using MathUtils.random's inclusive bounds, so duplicates are
		// possible. With count 0 the result is empty.
		for(int i = 0; i < count; i++)
		{
			toReturn.add(stickerNames.get(MathUtils.random(0, stickerNames.size-1)));
		}
		return toReturn;
	}
	
	public TextureRegion getStickerRegion(String name)
	{
		// The name must have been loaded by updateStorage, otherwise sData is null and the next
		// call throws NullPointerException.
		StickerData sData = stickerData.get(name);
		return Assets.getInstance().getStickerRegion(sData.getImageName());
	}
	
	public void returnUsedStickersToPool()
	{
		stickersPool.freeAll(usedStickers);
		usedStickers.clear();
	}
	
	/**
	 * @param imageName - sticker name
	 * @return imageName.xyz
	 */
	public String  toXyzName(String imageName)
	{
		return stickerData.get(imageName).getImageName() + ".xyz";
	}
	
	public String  toJpgName(String imageName)
	{
		return stickerData.get(imageName).getImageName() + ".jpg";
	}
	
	public String[] getDefault3Stickers(int boxNumber)
	{
		// Returns the shared row itself, not a copy. A boxNumber outside 0 to 15 throws
		// ArrayIndexOutOfBoundsException.
		return defaultStickers[boxNumber];
	}
}
