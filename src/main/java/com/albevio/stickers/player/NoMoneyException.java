package com.albevio.stickers.player;

/**
 * This exception is thrown when someone wants to buy sticker but money is not enough.
 *
 */
public class NoMoneyException extends RuntimeException
{
	/**
	 * Thrown by Player.buySticker before any money or stickers change.
	 */
	private static final long serialVersionUID = -6107784532010361902L;
}
