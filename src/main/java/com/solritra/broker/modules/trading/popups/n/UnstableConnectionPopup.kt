/*
 * Supplies only its type. Binding changes nothing, whatever holder it receives.
 */
package com.solritra.broker.modules.trading.popups.n

import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder
import com.solritra.broker.modules.trading.popups.n.PopupModel.PopupType.UNSTABLE_CONNECTION

class UnstableConnectionPopup : PopupModel(UNSTABLE_CONNECTION) {
    override fun bindHolder(holder: BaseViewHolder) {
    }
}
