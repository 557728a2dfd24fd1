/*
 * Keeps the game's settings and progress in one libGDX Preferences store and also carries
 * per-session state between screens. Persisted values (sound, music, backgrounds, statistics, box
 * locks, per-box sticker counts and achievement flags) are read with defaults, and every setter
 * writes and flushes at once. Turn order, sticker lists, players and listeners live only in
 * memory. Completing an achievement for the first time records it, notifies the registered
 * listeners and adds 100 coins to the saved local player through PlayerStorage.
 */
package com.albevio.stickers.manager.preferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.albevio.stickers.manager.box.Boxes;
import com.albevio.stickers.manager.player.PlayerStorage;
import com.albevio.stickers.player.Player;
import com.albevio.stickers.screen.achievement.listener.AchievementListener;
import com.albevio.stickers.screen.achievement.listener.AchievementSubject;

public class GamePreferences implements AchievementSubject {

	/**
	 * Created eagerly on the default store name. setPrefsName replaces it, and callers that kept
	 * the old reference go on using the old store.
	 */
	private static GamePreferences instance = new GamePreferences();
	private Preferences prefs;
	
	public ClickListener nextListener;
	private ClickListener returnListener;
	/**
	 * Turn order, sticker lists and players are session state only; this class never writes them
	 * to the store.
	 */
	private Array<Integer> turnQueue;
	private Array<String> gameStickers;
	private Array<String> bidStickers;

	private boolean needShowFirstSettingsPage = true;
	
	private Array<Player> players;
	
	private Array<AchievementListener> achieveListeners;
	
	/**
	 * These strings are the stored keys. Changing one leaves existing saved values under the old
	 * key, and reads then fall back to their defaults.
	 */
	public static final String SOUND = "sound";
	public static final String MUSIC = "music";
	public static final String AUTO_BACKGROUND = "auto-background";
	public static final String AUTO_BACKGROUND_COUNT = "auto-backgrund-count";
	public static final String CURRENT_BACKGROUND = "current-background";
	public static final String MAX_COUNT_STICKERS_BY_ONE_TIME = "max-count-stickers-by-one-time";
	public static final String TOTAL_COUNT_OF_WINNED_STICKERS = "total-count-of-winned-stickers";
	public static final String TOTAL_COUNT_OF_LOOSED_STICKERS = "total-count-of-loosed-stickers";
	public static final String TOTAL_COUNT_OF_EARNED_MONEY = "total-count-of-earned-money";
	public static final String COUNT_OF_STICKERS_BY_ROUND = "count-of-stickers-by-round";
	public static final String ANIMATED_HAND = "animated-hand";
	public static final String TOTAL_GAME_COUNT = "total-game-count";

	/**
	 * Backgrounds are numbered from 1 up to this value, and nextBackground wraps past it.
	 */
	public static final int MAX_BACKGROUND_COUNT = 7;
	private Array<String> wonByMeStickers;
	public static final String DEFAULT_PREFERENCES_NAME = "sticker-game-preferences-boxes";
	
	/**
	 * Builds a new instance on the named store, which also unlocks boxes 1 and 12 there.
	 * PlayerStorage keeps the store it captured when it was first initialized.
	 */
	public void setPrefsName(String prefsName) {
		GamePreferences.instance = new GamePreferences(prefsName);
	}
	
	public GamePreferences(String preferencesName) {
		prefs = Gdx.app.getPreferences(preferencesName);
		players = new Array<Player>();
		achieveListeners = new Array<AchievementListener>();
		// Boxes 1 and 12 are unlocked and flushed on every construction, so a store never opens
		// with either of them locked.
		setBoxLocked(1, false);
		setBoxLocked(12, false);
		wonByMeStickers = new Array<String>();
	}
	public GamePreferences() {
		this(DEFAULT_PREFERENCES_NAME);
	}

	public Array<String> getWonByMeStickers() {
		return wonByMeStickers;
	}

	public void setPlayers(Array<Player> players) {
		this.players = players;
	}
	
	public Array<Player> getPlayers() {
		return players;
	}
	
	public static GamePreferences getInstance() {
		return instance;
	}
	
	public Preferences prefs() {
		return prefs;
	}
	public void setTurnQueue(Array<Integer> gamerQueue) {
		this.turnQueue = gamerQueue;
	}
	public Array<Integer> getTurnQueue() {
		return turnQueue;
	}
	public void setGameStickers(Array<String> gameStickers) {
		this.gameStickers = gameStickers;
	}
	public Array<String> getGameStickers() {
		return gameStickers;
	}

	/**
	 * Listener handed out once by getReturnListener
	 * @param settingsListener
	 */
	public void setReturnListener(ClickListener settingsListener) {
		returnListener = settingsListener;
	}
	
	public void setShowFirstSettingsPage(boolean need) {
		needShowFirstSettingsPage = need;
	}
	public boolean isShowFirstSettingsPage() {
		return needShowFirstSettingsPage;
	}
	
	public ClickListener getReturnListener() {
		// Works as a one-shot handoff: it returns the listener set last and clears it, so a second
		// call returns null until setReturnListener is called again.
		ClickListener toReturn = returnListener;
		returnListener = null;
		return toReturn;
	}


	/** ================= my own preferences ================= 
	 */

	public boolean isSound() {
		// Sound, music and auto background default to on when never saved. The background number
		// and game count default to 1, and the statistics below default to 0.
		return prefs.getBoolean(SOUND, true);
	}
	public boolean isAutoChangeBackground() {
		return prefs.getBoolean(AUTO_BACKGROUND, true);
	}
	public int getAutoBackgroundGameCount() {
		return prefs.getInteger(AUTO_BACKGROUND_COUNT, 1);
	}
	public int getCurrentBackground() {
		return prefs.getInteger(CURRENT_BACKGROUND, 1);
	}
	public void setSound(boolean isSound) {
		prefs.putBoolean(SOUND, isSound);
		prefs.flush();
	}
	public void setMusic(boolean isMusic) {
		prefs.putBoolean(MUSIC, isMusic);
		prefs.flush();
	}
	public boolean isMusic() {
		return prefs.getBoolean(MUSIC, true);
	}
	public void setAutoChangeBackground(boolean autoChangeBackground) {
		prefs.putBoolean(AUTO_BACKGROUND, autoChangeBackground);
		prefs.flush();
	}
	public void setAutoBackgroundGameCount(int gameCount) {
		prefs.putInteger(AUTO_BACKGROUND_COUNT, gameCount);
		prefs.flush();
	}
	public void setCurrentBackground(int currentBackground) {
		prefs.putInteger(CURRENT_BACKGROUND, currentBackground);
		prefs.flush();
	}
	public int getMaxCountStickersByTime() {
		return prefs.getInteger(MAX_COUNT_STICKERS_BY_ONE_TIME, 0);
	}
	public void setMaxCountStickersByTime(int count) {
		prefs.putInteger(MAX_COUNT_STICKERS_BY_ONE_TIME, count);
		prefs.flush();
	}
	public int getTotalCountOfWinnedStickers() {
		return prefs.getInteger(TOTAL_COUNT_OF_WINNED_STICKERS, 0);
	}
	public void setTotalCountOfWinnedStickers(int count) {
		prefs.putInteger(TOTAL_COUNT_OF_WINNED_STICKERS, count);
		prefs.flush();
	}
	public int getTotalCountOfLoosedStickers() {
		return prefs.getInteger(TOTAL_COUNT_OF_LOOSED_STICKERS, 0);
	}
	public void setTotalCountOfLoosedStickers(int count) {
		prefs.putInteger(TOTAL_COUNT_OF_LOOSED_STICKERS, count);
		prefs.flush();
	}
	public int getTotalCountOfEarnedMoney() {
		return prefs.getInteger(TOTAL_COUNT_OF_EARNED_MONEY, 0);
	}
	
	public void setTotalGameCount(int totalGameCount) {
		prefs.putInteger(TOTAL_GAME_COUNT, totalGameCount);
		prefs.flush();
	}

	public int getTotalGameCount() {
		return prefs.getInteger(TOTAL_GAME_COUNT, 0);
	}

	
	public void setTotalCountOfEarnedMoney(int count) {
		prefs.putInteger(TOTAL_COUNT_OF_EARNED_MONEY, count);
		prefs.flush();
	}
	public void setCountWinnedByRound(int count) {
		prefs.putInteger(COUNT_OF_STICKERS_BY_ROUND, count);
		prefs.flush();
	}
	public int getCountWinnedByRound() {
		return prefs.getInteger(COUNT_OF_STICKERS_BY_ROUND, 0);
	}
	
	public void nextBackground() {
		int currentBackground = getCurrentBackground();
		// Increments before comparing, so background 7 becomes 8, exceeds MAX_BACKGROUND_COUNT and
		// wraps to 1, while 3 simply becomes 4.
		if (++currentBackground > MAX_BACKGROUND_COUNT) {
			currentBackground = 1;
		}
		setCurrentBackground(currentBackground);
	}
	public void setBidStickers(Array<String> stickers) {
		bidStickers = stickers;
	}
	public Array<String> getBidStickers() {
		return bidStickers;
	}
	
	/**
	 * Resets statistics, achievements and box locks. Sound, music, backgrounds, hand animation,
	 * the per-round count and the per-box sticker counts keep their values.
	 */
	public void clearPreferences() {
		setMaxCountStickersByTime(0);
		setTotalCountOfEarnedMoney(0);
		setTotalCountOfWinnedStickers(0);
		setTotalCountOfLoosedStickers(0);
		setTotalGameCount(0);
		clearAchievements();
		// Locks every box in the Boxes range first. The two unlocks must stay after the loop, or
		// the loop would lock boxes 1 and 12 again.
		for (int i = Boxes.MIN_BOX_NUMBER; i <= Boxes.MAX_BOX_NUMBER; i++) {
			setBoxLocked(i, true);
		}
		setBoxLocked(1, false);
		setBoxLocked(12, false);
		// Selects box 1 as the current box, then loads, resurrects and saves back the stored local
		// player, so the reset also reaches the saved player.
		Boxes.setBox(Boxes.getBoxByNumber(1));
		PlayerStorage storage = PlayerStorage.getInstance();
		Player myPlayer = storage.loadMyPlayer();
		myPlayer.resurrect();
		storage.saveMyPlayer(myPlayer);
	}
	
	/** ================= boxes and achievements ============= 
	 */
	
	public boolean isBoxLocked(int boxNumber) {
		// The key is "box" plus the number, for example box7; a box never written reads as locked.
		return prefs.getBoolean("box" + boxNumber, true);
	}
	public void setBoxLocked(int boxNumber, boolean isLocked) {
		prefs.putBoolean("box" + boxNumber, isLocked);
		prefs.flush();
	}
	
	public boolean isAchievement(Achievement a) {
		// The flag key is the constant's name, for example ALL_BOXES, and it defaults to not
		// completed.
		return prefs.getBoolean(a + "", false);
	}
	public void achievementComplete(Achievement a) {
		// This check makes completion idempotent: completing an achievement again neither notifies
		// listeners nor pays coins again.
		if (!isAchievement(a)) {
			markAchievementAsCompleted(a);
			notifyAchievementListeners(a);
		}
	}
	public void markAchievementAsCompleted(Achievement a) {
		prefs.putBoolean(a + "", true);
		prefs.flush();
	}
	public void clearAchievements() {
		// Writes false for every constant, including the KINDER ones, and flushes once after the
		// loop.
		for (Achievement a : Achievement.values()) {
			prefs.putBoolean(a + "", false);
		}
		prefs.flush();
	}

	/** ================= achieve notifying ================= 
	 */

	@Override
	public void addAchivementListener(AchievementListener l) {
		// Duplicates are not rejected, so a listener added twice is notified twice.
		achieveListeners.add(l);
	}

	@Override
	public void removeAchievementListener(AchievementListener l) {
		// Compares by identity and removes only the first match.
		achieveListeners.removeValue(l, true);
	}

	@Override
	public void notifyAchievementListeners(Achievement a) {
		for (AchievementListener l : achieveListeners) {
			l.achievementCompleted(a);
		}
		// The 100-coin reward runs here after all listeners, so any direct call to this method
		// also pays out, even without a new completion.
		addPlayer100Coins();
	}
	private void addPlayer100Coins() {
		PlayerStorage storage = PlayerStorage.getInstance();
		// Loads a fresh Player from the store, adds 100 and writes it back. A Player object
		// already held elsewhere keeps its old balance until it is reloaded.
		Player myPlayer = storage.loadMyPlayer();
		myPlayer.setMoney(myPlayer.getMoney() + 100); 
		storage.saveMyPlayer(myPlayer);
	}
	
	/** ================= booleans ============= 
	 */

	public void setAnimatedHand(boolean checked) {
		prefs.putBoolean(ANIMATED_HAND, checked);
		prefs.flush();
	}
	public boolean isAnimatedHand() {
		return prefs.getBoolean(ANIMATED_HAND, true);
	}
	
	/** ================= sticker counts in boxes =============
	 */
	public int getStickerCountInBox(int boxNumber) {
		// The key is "sticker-count-in-box-" plus the number; a box never set reads as 50.
		return prefs.getInteger("sticker-count-in-box-" + boxNumber, 50);
	}
	public void setStickerCountInBox(int boxNumber, int stickerCount) {
		prefs.putInteger("sticker-count-in-box-" + boxNumber, stickerCount);
		prefs.flush();
	}
}
