/*
 * Base for popup list items. Each item has a fixed type from the enum. It binds itself by casting
 * the holder to the class it expects.
 */
package com.solritra.broker.modules.trading.popups.n

import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder

abstract class PopupModel(val type: PopupType) {

    enum class PopupType {
        WELCOME_BONUS,
        DEALS,
        PAYMENT,
        UNSTABLE_CONNECTION,
        ASSET_OF_DAY,
        ACHIEVEMENT,
        AUTOTIMEFRAME,
        TOURNAMENT_DEALS,
        SOFT_UPDATE,
        TRADING_DISCONTINUANCE
    }

    abstract fun bindHolder(holder: BaseViewHolder)
}
