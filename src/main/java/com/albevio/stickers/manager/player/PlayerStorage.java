/*
 * Saves Player objects as JSON strings in the shared preferences store, one entry per name, and
 * rebuilds them on load. The local player uses the key "you". The store comes from the
 * GamePreferences instance that exists when this class first initializes, and it stays bound to
 * that store.
 */
package com.albevio.stickers.manager.player;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.albevio.stickers.manager.preferences.GamePreferences;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.player.PlayerData;

public class PlayerStorage {

	private static PlayerStorage instance = new PlayerStorage();
	private Preferences prefs;
	
	private PlayerStorage() {
		prefs = GamePreferences.getInstance().prefs();
	}
	
	public static PlayerStorage getInstance() {
		return instance;
	}
	
	public void savePlayer(Player player, String name) {
		Json json = new Json();
		String resultString = json.toJson(player.getPlayerData());
		prefs.putString(name, resultString);
		prefs.flush();
	}
	
	public Player loadPlayer(String name) {
		Json json = new Json();
		Player player = new Player();
		// A missing key is read with an empty-string default; a null result is left to the caller,
		// as loadMyPlayer handles it.
		PlayerData playerData = json.fromJson(PlayerData.class, prefs.getString(name, ""));
		player.setPlayerData(playerData);
		return player;
	}
	
	/**
	 * Load the local player, with empty data if none is saved
	 * @return my player from preferences
	 */
	public Player loadMyPlayer() {
		Player myPlayer = loadPlayer("you");
		if (myPlayer.getPlayerData() == null) {
			myPlayer.setPlayerData(new PlayerData());
		}
		return myPlayer;
	}

	public void saveMyPlayer(Player player) {
		savePlayer(player, "you");
	}
}
