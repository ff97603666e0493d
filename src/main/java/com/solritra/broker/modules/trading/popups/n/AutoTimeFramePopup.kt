/*
 * Keeps the zoom event given at creation and passes it to the auto time frame holder's hint on
 * each bind. A holder of any other type makes the cast throw.
 */
package com.solritra.broker.modules.trading.popups.n

import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder
import com.solritra.broker.modules.trading.popups.holders.PopupHolderAutoTimeFrame
import com.solritra.broker.modules.trading.popups.n.PopupModel.PopupType.AUTOTIMEFRAME
import com.solritra.broker.trading.ZoomThrottle

class AutoTimeFramePopup(val zoomEvent: ZoomThrottle.ZoomEvent) : PopupModel(AUTOTIMEFRAME) {
    override fun bindHolder(holder: BaseViewHolder) {
        (holder as PopupHolderAutoTimeFrame).showAutoscalingHint(zoomEvent)
    }
}
