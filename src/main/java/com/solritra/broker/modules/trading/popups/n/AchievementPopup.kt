/*
 * Carries an achievement for the list. The achievement must be assigned and the holder must be an
 * AchievementHolder, or binding throws.
 */
package com.solritra.broker.modules.trading.popups.n

import com.solritra.broker.data.types.Achievement
import com.solritra.broker.modules.trading.popups.holders.AchievementHolder
import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder

class AchievementPopup : PopupModel(PopupType.ACHIEVEMENT) {
    lateinit var achievement: Achievement

    override fun bindHolder(holder: BaseViewHolder) {
        holder as AchievementHolder
        holder.bind(achievement)
    }
}
