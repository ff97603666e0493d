/*
 * Listener interface that receives an Achievement each time one is passed to it.
 */
package com.solritra.broker.features.flavor.callbacks;

import com.solritra.broker.data.types.Achievement;

public interface AchievementCallback {
    void onAchievement(Achievement achievement);
}
