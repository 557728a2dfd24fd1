/*
 * Declares how listeners for Achievement events are added and removed, and how each is notified
 * with a given Achievement.
 */
package com.albevio.stickers.screen.achievement.listener;

import com.albevio.stickers.manager.preferences.Achievement;

public interface AchievementSubject {
    void addAchivementListener(AchievementListener listener);

    void removeAchievementListener(AchievementListener listener);

    void notifyAchievementListeners(Achievement achievement);

}
