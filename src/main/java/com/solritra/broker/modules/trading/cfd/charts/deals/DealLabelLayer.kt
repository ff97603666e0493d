/*
 * Keeps one DealChartOverlay per CFD deal drawn on a chart surface. Win/fail bitmaps come from the
 * inherited DealMarkerBitmaps and are picked by the deal's trend. Adding a label registers the
 * single shared dealsListener with DealsManager for that deal id. Income updates are then routed
 * by id to the matching overlay. Removing or clearing detaches overlays from the surface and
 * unregisters the listener, while collapsing only removes an overlay's series.
 */
package com.solritra.broker.modules.trading.cfd.charts.deals

import android.util.DisplayMetrics
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealCfd
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers
import com.solritra.broker.modules.trading.charts.deals.DealMarkerBitmaps
import com.ixvevio.charting.visuals.IxveVioSurface

class DealLabelLayer(
    private val moneyFormatter: CurrencyFormatter,
    private val dealsManager: DealsManager,
    private val dealLabelCfdStateObserver: DealClickHandlers,
    private val displayMetrics: DisplayMetrics
) : DealMarkerBitmaps() {
    /**
     * The cast throws ClassCastException for a non-CFD deal. If no label matches the id, nothing
     * changes. Unregistering passes only the shared listener, not the deal id.
     */
    fun removeLabel(deal: DealBase, surface: IxveVioSurface) {
        deal as DealCfd
        labels.find { it.deal.id == deal.id }?.let {
            it.detachAnnotations(surface)
            labels -= it
            dealsManager.removeExpectedIncomeDealListener(dealsListener)

        }

    }

    /**
     * There is no check for an existing label, so adding the same deal twice appends a second
     * overlay. The !! calls throw if a bitmap is null.
     */
    fun addLabel(deal: DealBase, surface: IxveVioSurface) {
        deal as DealCfd

        // Only Trend.call selects the call bitmaps; every other trend gets the put bitmaps.
        labels += if (deal.trend == DealBase.Trend.call) {
            DealChartOverlay(
                surface.context,
                surface,
                deal,
                getCallWinBitmap()!!,
                getCallFailBitmap()!!,
                dealLabelCfdStateObserver,
                moneyFormatter,
                displayMetrics
            )
        } else

            DealChartOverlay(
                surface.context,
                surface,
                deal,
                getPutWinBitmap()!!,
                getPutFailBitmap()!!,
                dealLabelCfdStateObserver,
                moneyFormatter,
                displayMetrics
            )

        dealsManager.addExpectedIncomeDealListener(deal.id, dealsListener)

    }

    /**
     * The shared listener is unregistered once per label before the list is emptied.
     */
    fun clearLabels(surface: IxveVioSurface) {
        labels.forEach {
            it.detachAnnotations(surface)
            dealsManager.removeExpectedIncomeDealListener(dealsListener)
        }
        labels.clear()
    }

    /**
     * The overlay stays in labels, so it still receives value updates after collapsing.
     */
    fun collapseLabel(dealId: String, surface: IxveVioSurface) {
        labels.find { it.deal.id == dealId }?.let {
            it.removeSeries(surface)
        }
    }

    /**
     * Only the first overlay with a matching id is updated; unknown ids are ignored.
     */
    private fun updateLabelValue(dealId: String, updatedIncomeCents: Long) {
        labels.find { it.deal.id == dealId }?.let {
            it.setCurrentValue(updatedIncomeCents)
        }
    }

    private val labels = mutableListOf<DealChartOverlay>()

    /**
     * One listener instance serves all deals; uuid selects which overlay to update.
     */
    private val dealsListener = object : DealsManager.ExpectedIncomeDealListener {
        override fun onExpectedIncomeDealChanged(uuid: String, updatedIncomeCents: Long) {
            updateLabelValue(uuid, updatedIncomeCents)
        }
    }
}
