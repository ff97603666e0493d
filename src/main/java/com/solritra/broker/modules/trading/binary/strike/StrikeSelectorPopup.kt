/*
 * A popup list that lets the user pick a strike for the selected asset and keeps it in step with
 * live quotes. Construction injects the managers and builds a StrikeProcessor from the current
 * asset. subscribe then binds the quote and status listeners for the asset's ric plus the asset
 * and expiry listeners, and unsubscribe undoes them. Every quote, asset change or expiry change
 * rebuilds the strikes, formats them into strikeVOs for StrikeAdapter and re-applies the
 * selection. The selection is an index into that list, with null meaning the middle strike, and
 * its signed distance from the middle is written to strikeRepository.
 */
package com.solritra.broker.modules.trading.binary.strike

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Asset
import com.solritra.broker.data.types.AssetBin
import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.AssetTournament
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.data.types.Strike
import com.solritra.broker.data.types.StrikeInfo
import com.solritra.broker.data.types.StrikeVO
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.TimeSlotManager as ExpirationsManager
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.QuoteData
import com.solritra.broker.views.MarginPopupWindow
import com.solritra.tournaments.R
import javax.inject.Inject
import kotlin.math.pow

class StrikeSelectorPopup(private val strikeView: View, private var anchorView: View) {
    private val listView = strikeView.findViewById<ListView>(R.id.menuMultiplierList)

    private val popupWidth = strikeView.context.resources.getDimensionPixelOffset(R.dimen.deals_fragment_width)
    private val popupWindow = MarginPopupWindow(strikeView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Index chosen by the user. Null means the middle, current-rate strike is in effect.
     */
    private var currentStrikePosition: Int? = null

    /**
     * Index of the current-rate strike, recomputed by each setStrikes.
     */
    private var middleStrikePosition: Int = 0

    private val strikeVOs = mutableListOf<StrikeVO>()

    private var adapter: StrikeAdapter? = null

    var onDismiss: (() -> Unit)? = null

    private var onStrikesChanged: (() -> Unit)? = null

    /**
     * The ric whose listeners are bound. Asset and status events for other rics are ignored by
     * comparing against it.
     */
    private var currentRic: String? = null

    /**
     * NaN until the first quote arrives, so strikes built before then have NaN rates.
     */
    private var currentRate: Double = Double.NaN

    /**
     * Stays 0 until a different precision arrives. setPrecision acts only on a change, and
     * updateStrikeInfo reapplies the increment only when this is non-zero.
     */
    private var precision: Int = 0

    fun show() {
        popupWindow.showLeftOf(anchorView)
    }

    /**
     * Binds the current asset's ric first, so precision and the quote listener are set up before
     * asset and expiry events can reach applyAsset.
     */
    fun subscribe() {
        bindRic(getCurrentAsset().ric)
        tabManager.addAssetListener(tabListener)
        expirationManager.addSlotListener(::updateExpiration)
    }

    /**
     * Unbinds currentRic, which after any asset switches is the most recently bound ric.
     */
    fun unsubscribe() {
        unbindRateListener(currentRic)
        unbindQuoteListener(currentRic)
        tabManager.removeAssetListener(tabListener)
        expirationManager.removeSlotListener(::updateExpiration)
    }


    /**
     * Injection must come before createStrikeProcessor, which reads tabManager and
     * expirationManager. The listener properties further down are initialised after this block
     * runs, so it must not use them.
     */
    init {
        popupWindow.setOnDismissListener { onDismiss?.invoke() }
        MainApplication.getAppInstance().subcomponent.inject(this)
        setupAdapter()
        createStrikeProcessor(getCurrentAsset())
    }

    private lateinit var strikeProcessor: StrikeProcessor

    @Inject
    internal lateinit var quotesDataManager: CandleCache

    @Inject
    internal lateinit var expirationManager: ExpirationsManager

    @Inject
    internal lateinit var tabManager: AssetManager

    @Inject
    internal lateinit var strikesMapper: StrikeFormatter

    @Inject
    internal lateinit var strikeRepository: IntValueHolder

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun isShowing(): Boolean = popupWindow.isShowing

    fun setOnStrikesChanged(onStrikesChanged: (() -> Unit)?) {
        this.onStrikesChanged = onStrikesChanged
    }

    /**
     * Needs strikeVOs to have been filled by a rebuild. On an empty list this lookup throws.
     */
    fun getCurrentStrike(): StrikeVO {
        return strikeVOs[currentStrikePosition ?: middleStrikePosition]
    }

    /**
     * Builds a fresh list at currentRate. Its indexes match strikeVOs only while strikeInfo is
     * unchanged since the last rebuild.
     */
    fun getCurrentStrikeData(): Strike {
        val strikes = strikeProcessor.buildStrikes(currentRate)
        return strikes[currentStrikePosition ?: middleStrikePosition]
    }


    private fun clearSelection() {
        setSelectedPosition(null)
    }

    private fun emptyStrikeInfo(): StrikeInfo {
        return StrikeInfo(0, 0, 0, 0, 0, QUOTE_DEFAULT_MIN_STRIKE_INCREMENT)
    }

    private fun getCurrentAsset(): Asset {
        // Throws if no asset is selected at index 0.
        return tabManager.getSelectedAsset(0)!!
    }

    private fun setupAdapter() {
        adapter = StrikeAdapter(strikeView.context, strikeVOs, middleStrikePosition)
        listView.adapter = adapter
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> onItemSelected(position) }
    }

    /**
     * Highlights the chosen row, or the middle row when nothing is chosen, then notifies
     * onStrikesChanged.
     */
    private fun applySelection() {
        val position = currentStrikePosition ?: middleStrikePosition
        adapter?.setSelectedIndex(position)
        onStrikesChanged?.invoke()
    }

    /**
     * Returns the selection's distance from the middle, positive above and negative below, because
     * the middle index equals strikesCount. With strikesCount 3 the list has 7 rows: index 1 gives
     * 2, index 3 gives 0 and index 6 gives -3. No selection gives 0.
     */
    private fun remainingStrikes(): Int {
        return currentStrikePosition?.let { strikeProcessor.strikeInfo.strikesCount - it } ?: 0
    }

    private fun rebuildStrikes() {
        val strikes = strikeProcessor.buildStrikes(currentRate)
        // A new length means the strike count changed, so the old index could point at another
        // strike or past the end. The selection therefore falls back to the middle. setStrikes
        // must run before applySelection so that the new middle index is used.
        if (strikeVOs.size != strikes.size) clearSelection()
        setStrikes(strikes.asStrikeVOs())
        applySelection()
    }

    /**
     * Stores the selection, highlights it, notifies the listener, then closes the popup.
     */
    private fun onItemSelected(position: Int) {
        setSelectedPosition(position)
        applySelection()
        dismiss()
    }

    /**
     * Every change, including clearing, also updates strikeRepository.
     */
    private fun setSelectedPosition(position: Int?) {
        currentStrikePosition = position
        strikeRepository.value = remainingStrikes()
    }

    /**
     * Nothing is rebuilt here, so the new increment shows up at the next quote or asset event.
     */
    private fun setPrecision(precisionValue: Int) {
        if (precision != precisionValue) {
            precision = precisionValue
            updateMinStrikeIncrement(precision)
        }
    }

    private fun updateMinStrikeIncrement(precision: Int) {
        applyMinStrikeIncrement(precision)
    }

    // Binary and tournament assets derive the strike step from the quote precision
    private fun applyMinStrikeIncrement(precision: Int) {
        (tabManager.getSelectedAsset(0) ?: return).run {
            // Digital assets keep the minStrikeIncrement they supply. With no selected asset
            // nothing changes.
            if (this is AssetBin || this is AssetTournament) {
                // For example, precision 5 gives 10^-4.5 ≈ 3.16e-5. This changes the current
                // strikeInfo in place; updateStrikeInfo applies it again to each new StrikeInfo.
                strikeProcessor.strikeInfo.minStrikeIncrement = 10.0.pow(-precision + 0.5)
            }
        }
    }

    /**
     * Unsupported assets leave the current strikes and strikeInfo untouched.
     */
    private fun applyAsset(asset: Asset) {
        if (isSupportedAsset(asset)) {
            updateStrikeInfo(asset)
            rebuildStrikes()
        }
    }

    private fun updateStrikeInfo(asset: Asset) {
        strikeProcessor.strikeInfo = when (asset) {
            is AssetBin -> strikeInfoForBin(asset)
            is AssetDigital -> strikeInfoForDigital(asset)
            is AssetTournament -> strikeInfoForTournament(asset)
            else -> emptyStrikeInfo()
        }
        // A new StrikeInfo carries its own increment, so a precision already known must be applied
        // again.
        if (precision != 0) updateMinStrikeIncrement(precision)
    }

    /**
     * Uses the same mapping as updateStrikeInfo but skips the precision step, since precision is
     * still 0 during construction.
     */
    private fun createStrikeProcessor(asset: Asset) {
        val info = when (asset) {
            is AssetBin -> strikeInfoForBin(asset)
            is AssetDigital -> strikeInfoForDigital(asset)
            is AssetTournament -> strikeInfoForTournament(asset)
            else -> emptyStrikeInfo()
        }
        strikeProcessor = StrikeProcessor(info)
    }

    private fun isSupportedAsset(asset: Asset?) =
            asset is AssetBin || asset is AssetDigital || asset is AssetTournament

    /**
     * A null ric clears currentRic and binds nothing. Precision is set before the listeners are
     * added.
     */
    private fun bindRic(ric: String?) {
        currentRic = ric
        currentRic?.run {
            setPrecision(quotesDataManager.getLoadedCount(this))
            quotesDataManager.addCandleListener(this, quoteListener)
            quotesDataManager.addStatusListener(this, rateListener)
        }
    }

    private fun unbindQuoteListener(ric: String?) {
        ric?.run {
            quotesDataManager.removeCandleListener(this, quoteListener)
        }
    }

    private fun unbindRateListener(ric: String?) {
        ric?.run {
            quotesDataManager.removeStatusListener(this, rateListener)
        }
    }

    private val tabListener = object : AssetManager.AssetListener {
        override fun onAssetSwitched(index: Int, oldAsset: Asset?, newAsset: Asset) {
            // The selection is cleared and the old ric's listeners are swapped out only when the
            // ric changes. applyAsset runs either way, so strikeInfo always follows newAsset.
            if (currentRic != newAsset.ric) {
                clearSelection()
                unbindQuoteListener(oldAsset?.ric)
                unbindRateListener(oldAsset?.ric)
                bindRic(newAsset.ric)
            }
            applyAsset(newAsset)
        }

        override fun onAssetsLoaded() = Unit

        override fun onAssetUpdated(index: Int, asset: Asset) {
            if (currentRic == asset.ric) {
                applyAsset(asset)
            }
        }

        override fun onAssetRefreshed(index: Int, asset: Asset) {
            if (currentRic == asset.ric) {
                applyAsset(asset)
            }
        }
    }

    /**
     * Payment rates come from expirationManager.selectedSlot, which strikeInfoForBin and
     * strikeInfoForTournament read themselves. A slot change therefore re-runs applyAsset when the
     * selected asset is still the bound ric.
     */
    private fun updateExpiration(expiration: ExpirationsManager.TimeSlot) {
        tabManager.getSelectedAsset(0)?.run {
            if (currentRic == ric) {
                applyAsset(this)
            }
        }
    }


    private val rateListener = object : CandleCache.StatusListener {
        override fun onStatus(priceIdentifier: String, precisionValue: Int) {
            if (currentRic == priceIdentifier) setPrecision(precisionValue)
        }
    }

    private val quoteListener = object : CandleCache.CandleUpdateListener {
        // Each quote stores its rate, then rebuilds and reformats the whole list.
        override fun onQuoteUpdate(ric: String, quoteData: QuoteData, ask: Double, bid: Double) {
            currentRate = quoteData.rate
            rebuildStrikes()
        }
    }

    /**
     * Turbo slots use paymentRateTurbo and every other type uses paymentRateBinary. The arguments
     * sit in the positions that strikeInfoForDigital fills with max and min riskful rate, max and
     * min riskless rate, and strike count. A payment rate of 80 gives 90, 80, 70, 80 and a count
     * of 1.
     */
    private fun strikeInfoForBin(asset: AssetBin): StrikeInfo {
        val paymentRate = when (expirationManager.selectedSlot.type) {
            DealBin.OptionType.turbo -> asset.paymentRateTurbo
            else -> asset.paymentRateBinary
        }
        return StrikeInfo(paymentRate + 10, paymentRate, paymentRate - 10, paymentRate, 1, QUOTE_DEFAULT_MIN_STRIKE_INCREMENT, 0)
    }

    private fun strikeInfoForDigital(asset: AssetDigital): StrikeInfo {
        return StrikeInfo(
                asset.maxRiskfulProfitRate,
                asset.minRiskfulProfitRate,
                asset.maxRisklessProfitRate,
                asset.minRisklessProfitRate,
                asset.strikesCount,
                asset.minStrikeIncrement)
    }

    /**
     * Same construction as strikeInfoForBin, using the tournament asset's payment rates.
     */
    private fun strikeInfoForTournament(asset: AssetTournament): StrikeInfo {
        val paymentRate = when (expirationManager.selectedSlot.type) {
            DealBin.OptionType.turbo -> asset.paymentRateTurbo
            else -> asset.paymentRateBinary
        }
        return StrikeInfo(paymentRate + 10, paymentRate, paymentRate - 10, paymentRate, 1, QUOTE_DEFAULT_MIN_STRIKE_INCREMENT, 0)
    }

    /**
     * Formats each strike with the stored precision.
     */
    private fun List<Strike>.asStrikeVOs(): List<StrikeVO> {
        return map { strikesMapper.format(it, precision) }
    }

    /**
     * With 2 × strikesCount + 1 strikes, size / 2 is the current-rate strike, so 7 strikes give
     * index 3. The list is refilled in place because it is the same instance handed to
     * StrikeAdapter in setupAdapter.
     */
    private fun setStrikes(strikes: List<StrikeVO>) {
        middleStrikePosition = strikes.size / 2
        strikeVOs.clear()
        strikeVOs.addAll(strikes)
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Used for binary and tournament assets until a precision is known, and by
         * emptyStrikeInfo.
         */
        private const val QUOTE_DEFAULT_MIN_STRIKE_INCREMENT = 1e-5
    }

}
