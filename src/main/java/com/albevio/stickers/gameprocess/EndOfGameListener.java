/*
 * Callback contract for code that must react when a game ends.
 */
package com.albevio.stickers.gameprocess;

public interface EndOfGameListener {
public void gameFinished();
}
