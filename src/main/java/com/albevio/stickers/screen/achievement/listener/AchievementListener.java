/*
 * Callback interface for receiving an Achievement once it is completed.
 */
package com.albevio.stickers.screen.achievement.listener;

import com.albevio.stickers.manager.preferences.Achievement;

public interface AchievementListener {
    void achievementCompleted(Achievement achievement);
}
