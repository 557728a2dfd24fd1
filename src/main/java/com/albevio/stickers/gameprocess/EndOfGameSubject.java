/*
 * Contract for objects that keep end-of-game listeners, let them be added or removed, and notify
 * them.
 */
package com.albevio.stickers.gameprocess;

public interface EndOfGameSubject {
void addGameFinishedListener(EndOfGameListener listener);

void removeGameFinishedListener(EndOfGameListener listener);

void notifyGameFinishedListeners();
}
