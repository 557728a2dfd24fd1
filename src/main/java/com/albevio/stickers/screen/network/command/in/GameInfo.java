/*
 * Mutable holder for one game's fields as read from server replies; name starts as "name" until it
 * is set.
 */
package com.albevio.stickers.screen.network.command.in;

public class GameInfo {
	public String name = "name";
	public int userCount;
	public int maxUsers;
	public int gameId;
	public int bids;
	public int background;
}
