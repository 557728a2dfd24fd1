/*
 * Lists the game's achievements and turns each one into the strings the game shows and stores: a
 * lower-case image name, a localized description and a short title. The constants form two groups,
 * the fourteen general achievements and the ten KINDER entries, and the two static arrays expose
 * these groups. Only the general achievements have text; both text methods return an empty string
 * for any KINDER entry.
 */
package com.albevio.stickers.manager.preferences;

import com.albevio.stickers.manager.Localize;

public enum Achievement {

	// 0
	HIT_5_AT_TIME,
	// 1
	HIT_7_AT_TIME,
	// 2
	HIT_10_AT_TIME,
	// 3
	HIT_15_AT_TIME,
	// 4
	COLLECT_TWENTY,
	// 5
	COLLECT_FIFTY,
	// 6
	COLLECT_HUNDRED,
	// 7
	COLLECT_HUNDRED_FIFTY,
	// 8
	COLLECT_TWO_HUNDRED,
	// 9
	COLLECT_ALL,
	// 10
	HIT_ALL_ON_DESK,
	// 11
	HIT_ALL_ON_DESK_BY_ONE_HIT,
	// 12
	ALL_KINDERS,
	// 13
	ALL_BOXES,
	// 14
	KINDER1,
	// 15
	KINDER2,
	// 16
	KINDER3,
	// 17
	KINDER4,
	// 18
	KINDER5,
	// 19
	KINDER6,
	// 20
	KINDER7,
	// 21
	KINDER8,
	// 22
	KINDER9,
	// 23
	KINDER10;

	/**
	 * Holds ordinals 0 to 13 in declaration order. A new general achievement must be added here as
	 * well as to the enum to appear in this group.
	 */
	public static Achievement[] GAME_ACHIEVS = new Achievement[] {
		HIT_5_AT_TIME,
		HIT_7_AT_TIME,
		HIT_10_AT_TIME,
		HIT_15_AT_TIME,
		COLLECT_TWENTY,
		COLLECT_FIFTY,
		COLLECT_HUNDRED,
		COLLECT_HUNDRED_FIFTY,
		COLLECT_TWO_HUNDRED,
		COLLECT_ALL,
		HIT_ALL_ON_DESK,
		HIT_ALL_ON_DESK_BY_ONE_HIT,
		ALL_KINDERS,
		ALL_BOXES	
		};
	/**
	 * Holds ordinals 14 to 23. Neither text method has a case for these, so showing text for this
	 * group gives empty strings.
	 */
	public static Achievement[] KINDERS = new Achievement[] {
		KINDER1,
		KINDER2,
		KINDER3,
		KINDER4,
		KINDER5,
		KINDER6,
		KINDER7,
		KINDER8,
		KINDER9,
		KINDER10	
		};

	/**
	 * Uses the default enum toString, which is the constant name, so HIT_5_AT_TIME gives
	 * hit_5_at_time. Renaming a constant changes the image it looks up.
	 */
	public String toImageName() {
		return (this + "").toLowerCase();
	}
	
	public String getDescription() {
		Localize l = Localize.getInstance();
		String s = "";
		// Each case passes an English key to Localize, so the literals are lookup keys and must
		// match the translation entries. A constant without a case, such as KINDER3, skips the
		// switch and returns the initial empty string.
		switch (this) {
		case COLLECT_TWENTY:
			s = l.localized("Collect 50 stickers during game");
			break;
		case COLLECT_FIFTY:
			s = l.localized("Collect 100 stickers during game");
			break;
		case COLLECT_ALL:
			s = l.localized("Collect all stickers during game");
			break;
		case HIT_10_AT_TIME:
			s = l.localized("Get 10 stickers at game desk with one hit");
			break;
		case HIT_15_AT_TIME:
			s = l.localized("Get 14 stickers at game desk with one hit");
			break;
		case HIT_5_AT_TIME:
			s = l.localized("Get 5 stickers at game desk with one hit");
			break;
		case HIT_7_AT_TIME:
			s = l.localized("Get 7 stickers at game desk with one hit");
			break;
		case HIT_ALL_ON_DESK:
			s = l.localized("Hit all stickers at game desk during one round");
			break;
		case HIT_ALL_ON_DESK_BY_ONE_HIT:
			s = l.localized("Hit all stickers at game desk by one hit");
			break;
		case COLLECT_HUNDRED:
			s = l.localized("Collect 200 stickers during game");
			break;
		case COLLECT_HUNDRED_FIFTY:
			s = l.localized("Collect 300 stickers during game");
			break;
		case COLLECT_TWO_HUNDRED:
			s = l.localized("Collect 400 stickers during game");
			break;
		case ALL_KINDERS:
			s = l.localized("Collect all kinder toys during game");
			break;
		case ALL_BOXES:
			s = l.localized("Open all boxes during game");
			break;
		}
		return s;
	}
	
	/**
	 * Uses the same cases and empty-string fallback as getDescription but with shorter keys, so a
	 * new achievement needs an entry in both switches.
	 */
	public String getShortName() {
		Localize l = Localize.getInstance();
		String s = "";
		switch (this) {
		case COLLECT_TWENTY:
			s = l.localized("Collect 50 stickers");
			break;
		case COLLECT_FIFTY:
			s = l.localized("Collect 100 stickers");
			break;
		case COLLECT_ALL:
			s = l.localized("Collect all stickers in the game");
			break;
		case HIT_10_AT_TIME:
			s = l.localized("Get 10 stickers with one hit");
			break;
		case HIT_15_AT_TIME:
			s = l.localized("Get 14 stickers with one hit");
			break;
		case HIT_5_AT_TIME:
			s = l.localized("Get 5 stickers with one hit");
			break;
		case HIT_7_AT_TIME:
			s = l.localized("Get 7 stickers with one hit");
			break;
		case HIT_ALL_ON_DESK:
			s = l.localized("Smash all stickers in the round");
			break;
		case HIT_ALL_ON_DESK_BY_ONE_HIT:
			s = l.localized("Smash all stickers with one hit");
			break;
		case COLLECT_HUNDRED:
			s = l.localized("Collect 200 stickers");
			break;
		case COLLECT_HUNDRED_FIFTY:
			s = l.localized("Collect 300 stickers");
			break;
		case COLLECT_TWO_HUNDRED:
			s = l.localized("Collect 400 stickers");
			break;
		case ALL_KINDERS:
			s = l.localized("Collect all kinder toys");
			break;
		case ALL_BOXES:
			s = l.localized("Open all boxes");
			break;
		}
		return s;
	}
}
