/*
 * Shows a list of active deals in a RecyclerView with four row layouts, chosen by each deal's
 * state number. That number is both the view type and the step a row has reached in its inline
 * close confirmation. setDeals carries the states already on screen over to the incoming list,
 * diffs it against the shown rows and then replaces them. Partial updates arrive as lists of key
 * strings, which applyPayload routes to dispatch methods that cast the holder to the class
 * matching the deal. Every holder is an inner class that reads and writes the shared activeDeals
 * list.
 */
package com.solritra.broker.modules.history.active.deals

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.views.BlinkProgressBar
import com.solritra.tournaments.R
import com.squareup.picasso.Picasso

import java.security.InvalidParameterException

import kotlinx.android.extensions.LayoutContainer

/**
 * The three callbacks that take a deal never get the row's ActiveDeal. They get the DealBase that
 * dealsFinder returns for the row's id, and a null lookup drops the event.
 */
class DealsAdapter(private val context: Context, private val filter: Filter,
                   private val dealsFinder: (String) -> DealBase?,
                   private val closeClickListener: (DealBase) -> Unit,
                   private val allCloseClickListener: () -> Unit,
                   private val changeDealClickListener: (DealBase) -> Unit,
                   private val itemClickListener: (DealBase) -> Unit) : RecyclerView.Adapter<DealsAdapter.DealViewHolder>(),
        Filterable {


    /**
     * Holds the rows behind positions, view types and binds. Holders change the state of its
     * entries in place, and only setDeals replaces its contents.
     */
    private val activeDeals = ArrayList<ActiveDeal>()

    /**
     * These are the payload keys. Whatever builds the payloads must use these exact strings for
     * applyPayload to match them.
     */
    companion object {
        const val WIN_CHANGED = "win"
        const val IS_WIN_CHANGED = "is_win"
        const val FINISH_CHANGED = "close"
        const val TIMER_CHANGED = "progress"
        const val TIME_UNTIL_FINISH_CHANGED = "time_until_finish"
        const val CLOSE_PROFIT = "close_profit"
        const val CLOSE_ENABLED = "close_enabled"
        const val TP_SL = "tp_sl"
        const val TIME_AFTER_START = "time_after_start"
        // Duration of the finish animation, assigned to Animation.duration, so it is in
        // milliseconds. It is shared by all holders.
        private var animDuration: Long = 500L
    }

    /**
     * The adapter does no filtering of its own and hands out the constructor's Filter unchanged.
     */
    override fun getFilter(): Filter = filter

    override fun getItemCount(): Int = activeDeals.size

    /**
     * Because the state is the view type, a row only moves to another layout when its state leaves
     * its range. A step inside one range, such as 4 to 5, keeps the same holder class.
     */
    override fun getItemViewType(position: Int) = activeDeals[position].state

    /**
     * An empty payload list means a full rebind. Otherwise only the views named by the keys are
     * refreshed, and the row's other views keep what they show.
     */
    override fun onBindViewHolder(holder: DealViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val dealBase = activeDeals[position]

            // Every payload is applied, and each must be an ArrayList of the key strings
            // from the companion. Any other type throws ClassCastException.
            payloads.forEach { payload ->
                val keys = payload as ArrayList<*>
                // Null keys are skipped. A key repeated across payloads is applied again and
                // rewrites the same views.
                keys.filterNotNull().forEach {
                    applyPayload(it, dealBase, holder)
                }
            }

        }
    }

    /**
     * Layouts are inflated with attachToRoot false because RecyclerView attaches the row itself. A
     * state outside 0 to 9 throws InvalidParameterException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // the view type is the deal state: 0 binary, 1..3 cfd, 4..6 digital, 7..9 eds
        return when (viewType) {
            0 -> {
                val view = layoutInflater.inflate(R.layout.adapter_item_active_deals_bin, parent, false)
                BinViewHolder(view)
            }
            1, 2, 3 -> {
                val view = layoutInflater.inflate(R.layout.adapter_item_active_deals_cfd, parent, false)
                CfdViewHolder(view)
            }
            4, 5, 6 -> {
                val view = layoutInflater.inflate(R.layout.adapter_item_active_deals_digital, parent, false)
                DigitalViewHolder(view)
            }
            7, 8, 9 -> {
                val view = layoutInflater.inflate(R.layout.adapter_item_active_deals_eds, parent, false)
                EdsViewHolder(view)
            }
            else -> throw InvalidParameterException()
        }
    }

    /**
     * Carries each shown row's state onto the incoming deal with the same id, so a refresh does
     * not reset a close confirmation already opened on screen. Only DigitalDeal, CfdDeal and
     * EdsDeal are handled. Other deals, and deals with no shown match, keep their incoming
     * state. The list is changed in place and returned as is.
     */
    private fun copyStates(deals: List<ActiveDeal>): List<ActiveDeal> {
        // Worked case: a shown DigitalDeal with id "a" in state 5 and an incoming DigitalDeal "a"
        // in state 4 leaves the incoming one in state 5, so the yes/no question stays open.
        deals.forEach {
            if (it is DigitalDeal) {
                val existing = findDeal(it.id)
                if (existing != null)
                    it.state = existing.state
            } else if (it is CfdDeal) {
                val existing = findDeal(it.id)
                if (existing != null)
                    it.state = existing.state
            } else if (it is EdsDeal) {
                val existing = findDeal(it.id)
                if (existing != null)
                    it.state = existing.state
            }
        }
        return deals
    }

    /**
     * Linear scan of the rows still on screen. If ids repeat, the first match wins.
     */
    private fun findDeal(id: String): ActiveDeal? {
        activeDeals.forEach {
            if (it.id == id)
                return it
        }
        return null
    }

    /**
     * copyStates has to run while activeDeals still holds the old rows, because findDeal reads
     * them. It also runs before the diff, so the diff compares incoming rows that already carry
     * the on-screen states.
     */
    fun setDeals(deals: List<ActiveDeal>) {
        copyStates(deals)
        // The diff needs the old contents, so the list is cleared and refilled only after the
        // result has been computed and dispatched.
        val result = DiffUtil.calculateDiff(DealsDiffCallback(activeDeals, deals))
        result.dispatchUpdatesTo(this)
        // The entries are copied into activeDeals rather than keeping the caller's list. The
        // ActiveDeal objects themselves are shared with the caller.
        activeDeals.clear()
        activeDeals.addAll(deals)
    }

    /**
     * Only forwards to the constructor's callback and changes no row state.
     */
    fun notifyAllClosed() {
        allCloseClickListener()
    }

    /**
     * onCreateViewHolder picked the holder class from the state range. Each bind*At then casts the
     * row to the matching deal type, and the binary, cfd and eds paths throw ClassCastException on
     * a mismatch.
     */
    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        when (holder) {
            is BinViewHolder -> bindBinAt(holder, position)
            is DigitalViewHolder -> bindDigitalAt(holder, position)
            is CfdViewHolder -> bindCfdAt(holder, position)
            is EdsViewHolder -> bindEdsAt(holder, position)

        }
    }

    /**
     * Keys are matched by string equality. Any other value, including an unknown key, falls
     * through with no effect.
     */
    private fun applyPayload(payload: Any, deal: ActiveDeal, holder: DealViewHolder) {
        when (payload) {
            WIN_CHANGED -> dispatchProfit(deal, holder)
            IS_WIN_CHANGED -> dispatchProfitColor(deal, holder)
            FINISH_CHANGED -> dispatchClose(deal, holder)
            TIMER_CHANGED -> dispatchProgress(deal, holder)
            TIME_UNTIL_FINISH_CHANGED -> dispatchFinishTime(deal, holder)
            CLOSE_PROFIT -> dispatchCloseIncome(deal, holder)
            CLOSE_ENABLED -> dispatchCloseEnabled(deal, holder)
            TP_SL -> dispatchTpSl(deal, holder)
            TIME_AFTER_START -> dispatchStartTime(deal, holder)
        }
    }

    /**
     * Assumes an DigitalDeal row sits in a DigitalViewHolder; the cast throws otherwise.
     */
    private fun dispatchCloseEnabled(deal: ActiveDeal, holder: DealViewHolder) {
        if (deal is DigitalDeal)
            (holder as DigitalViewHolder).setCloseVisible(deal.closedEarly)
    }

    /**
     * The cast holds only for state 0 rows built as BinaryDeal. BinaryDeal is passed to
     * OptionViewHolder.bind, so it is a TimedActiveDeal.
     */
    private fun bindBinAt(holder: BinViewHolder, position: Int) {
        val dealBin = activeDeals[position] as BinaryDeal
        holder.bind(dealBin)

    }

    /**
     * A deal that is neither DigitalDeal nor TournamentDeal leaves the recycled holder's views as they
     * were.
     */
    private fun bindDigitalAt(holder: DigitalViewHolder, position: Int) {
        val deal = activeDeals[position]
        when (deal) {
            is DigitalDeal ->

                holder.bindDigital(deal)
            is TournamentDeal ->
                holder.bindTournament(deal)
        }
    }

    /**
     * Rows in states 1 to 3 must be CfdDeal, or the cast throws.
     */
    private fun bindCfdAt(holder: CfdViewHolder, position: Int) {
        val dealCfd = activeDeals[position] as CfdDeal
        holder.bind(dealCfd)
    }

    /**
     * Rows in states 7 to 9 must be EdsDeal, or the cast throws.
     */
    private fun bindEdsAt(holder: EdsViewHolder, position: Int) {

        val edsDeal = activeDeals[position] as EdsDeal
        holder.bind(edsDeal)
    }

    /**
     * A TimedActiveDeal row is assumed to sit in an OptionViewHolder, and the cast throws
     * otherwise. Other deal types ignore this key.
     */
    private fun dispatchClose(deal: ActiveDeal, holder: DealViewHolder) {
        if (deal is TimedActiveDeal) {
            (holder as OptionViewHolder).playFinishAnimation()
        }
    }

    /**
     * Only timed rows show time until finish. For cfd and eds rows this key does nothing.
     */
    private fun dispatchFinishTime(deal: ActiveDeal, holder: DealViewHolder) {
        if (deal is TimedActiveDeal)
            (holder as OptionViewHolder).bindFinishTime(deal)
    }

    /**
     * Take-profit and stop-loss exist only on the cfd layout, so other rows skip this key.
     */
    private fun dispatchTpSl(deal: ActiveDeal, holder: DealViewHolder) {
        if (deal is CfdDeal)
            (holder as CfdViewHolder).bindTpSl(deal)
    }

    /**
     * The TimedActiveDeal check comes first, so a deal that matches it never reaches the CfdDeal
     * or EdsDeal branches. A deal of none of these types is ignored.
     */
    private fun dispatchProfit(deal: ActiveDeal, holder: DealViewHolder) {
        if (deal is TimedActiveDeal) {
            (holder as OptionViewHolder).bindProfit(deal)
        } else if (deal is CfdDeal) {
            (holder as CfdViewHolder).bindProfit(deal)
        } else if (deal is EdsDeal) {
            (holder as EdsViewHolder).bindProfit(deal)
        }
    }

    /**
     * Uses the same branch order as dispatchProfit. Each holder class picks brandYellow or white
     * from deal.settled.
     */
    private fun dispatchProfitColor(deal: ActiveDeal, holder: DealViewHolder) {
        if (deal is TimedActiveDeal) {
            (holder as OptionViewHolder).bindProfitColor(deal)
        } else if (deal is CfdDeal) {
            (holder as CfdViewHolder).bindProfitColor(deal)
        } else if (deal is EdsDeal) {
            (holder as EdsViewHolder).bindProfitColor(deal)
        }
    }

    /**
     * Only timed rows have this progress bar, so for cfd and eds rows the key does nothing.
     */
    private fun dispatchProgress(deal: ActiveDeal, holder: DealViewHolder) {
        if (deal is TimedActiveDeal) {
            (holder as OptionViewHolder).bindProgress(deal)
        }
    }

    /**
     * Close income is shown only for DigitalDeal. TournamentDeal rows in the same holder skip it.
     */
    private fun dispatchCloseIncome(deal: ActiveDeal, holder: DealViewHolder) {
        if (deal is DigitalDeal) {
            (holder as DigitalViewHolder).updateCloseIncome(deal)
        }
    }

    /**
     * Only eds rows show time after start.
     */
    private fun dispatchStartTime(deal: ActiveDeal, holder: DealViewHolder) {
        if (deal is EdsDeal) {
            (holder as EdsViewHolder).bindStartTime(deal)
        }
    }

    /**
     * Base holder for all four layouts. As an inner class it reads activeDeals and the adapter's
     * callbacks directly.
     */
    abstract inner class DealViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView)
        , LayoutContainer {
        /**
         * The view that takes row clicks. Timed rows also recolor its background for the finished
         * look.
         */
        abstract fun clickTarget(): ViewGroup

        /**
         * NO_POSITION becomes null. The click handlers below therefore do nothing while
         * RecyclerView has no adapter position for this holder.
         */
        fun currentPosition(): Int? {
            return if (adapterPosition != RecyclerView.NO_POSITION) adapterPosition else null
        }

        fun handleItemClick() {
            val position = currentPosition()
            // The size check skips a position that activeDeals no longer reaches.
            if (position != null && position < activeDeals.size) {
                val deal = activeDeals[position]
                dealsFinder(deal.id)?.let { itemClickListener(it) }
            }
        }
    }

    /**
     * Holder logic for rows bound from a TimedActiveDeal: a progress bar, a finished look and an
     * up or down arrow. Each subclass supplies its own bar.
     */
    abstract inner class OptionViewHolder(itemView: View) : DealViewHolder(itemView) {
        abstract fun progressBar(): ProgressBar

        /**
         * Drawables and colors are fetched once per holder and reused on every bind.
         */
        private val finishBackground = ContextCompat.getDrawable(context, R.drawable.progressbar_active_deals_finish_background)
        private val progressBackground = ContextCompat.getDrawable(context, R.drawable.progressbar_active_deals_background)
        private val brightBlue = ContextCompat.getColor(context, R.color.colorBrightBlue)
        private val black5 = ContextCompat.getColor(context, R.color.colorBlack5)
        private val doneIcon = ContextCompat.getDrawable(context, R.drawable.ic_done_white)
        private val brandYellow = ContextCompat.getColor(context, R.color.colorBrandYellow)
        private val white = ContextCompat.getColor(context, R.color.white)

        /**
         * The finished look is applied at once and the bar is animated. The background changes to
         * brightBlue only when the animation ends.
         */
        fun playFinishAnimation() {

            applyFinishState(true)
            // ProgressBarAnimation gets the bar with the bounds 0f and 100f.
            val anim = ProgressBarAnimation(progressBar(), 0f, 100f)
            anim.duration = animDuration
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    updateBackground(true)
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })

            progressBar().startAnimation(anim)
        }

        /**
         * Order matters here. applyFinishState puts doneIcon on the flag for an autoClosed deal,
         * and only a deal that is not autoClosed has the flag replaced below. An autoClosed deal
         * leaves the name, rate and arrow views as they were.
         */
        open fun bind(deal: TimedActiveDeal) {
            bindProfitColor(deal)
            bindProfit(deal)
            itemView.findViewById<TextView>(ViewIds.optionInvestment).text = deal.amount
            bindFinishTime(deal)
            bindProgress(deal)
            applyFinishState(deal.autoClosed)
            updateBackground(deal.autoClosed)
            if (!deal.autoClosed) {
                itemView.findViewById<TextView>(ViewIds.optionRic).text = deal.assetName
                itemView.findViewById<TextView>(ViewIds.optionRate).text = deal.openRate
                applyDirection(deal)
                // A null assetRic clears the flag, so a recycled row does not keep the previous
                // deal's image.
                if (deal.assetRic != null) {
                    Picasso.get().load(deal.assetRic).into(itemView.findViewById<ImageView>(ViewIds.optionFlag))
                } else {
                    itemView.findViewById<ImageView>(ViewIds.optionFlag).setImageDrawable(null)
                }
            }
        }

        /**
         * The preformatted text is shown as is. It is also the target of the
         * TIME_UNTIL_FINISH_CHANGED payload.
         */
        fun bindFinishTime(deal: TimedActiveDeal) {
            itemView.findViewById<TextView>(ViewIds.optionFinishTime).text = deal.timeUntilFinish
        }

        /**
         * The preformatted profit text is shown as is.
         */
        fun bindProfit(deal: TimedActiveDeal) {
            itemView.findViewById<TextView>(ViewIds.optionProfit).text = deal.win
        }

        /**
         * secondsLeft is written straight into the bar with no scaling to the bar's max.
         */
        fun bindProgress(deal: TimedActiveDeal) {
            progressBar().progress = deal.secondsLeft
        }

        fun bindProfitColor(deal: TimedActiveDeal) {
            // Worked case: settled true gives brandYellow text, and false gives white.
            itemView.findViewById<TextView>(ViewIds.optionProfit).setTextColor(if (deal.settled) brandYellow else white)
        }

        /**
         * Finished hides the info layout, shows the finish label, swaps the bar drawable and sets
         * doneIcon on the flag. Not finished reverses the first three steps but leaves the flag to
         * bind.
         */
        private fun applyFinishState(isFinished: Boolean) {
            itemView.findViewById<RelativeLayout>(ViewIds.optionInfoLayout).visibility = if (isFinished) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.optionFinishLabel).visibility = if (isFinished) View.VISIBLE else View.GONE
            val progressBg = if (isFinished) finishBackground else progressBackground
            progressBar().progressDrawable = progressBg
            if (isFinished) {
                itemView.findViewById<ImageView>(ViewIds.optionFlag).setImageDrawable(doneIcon)
            }
        }

        private fun applyDirection(deal: TimedActiveDeal) {
            // Any trend other than put, including null, shows the green up arrow.
            if (deal.trend == DealBase.Trend.put) {
                itemView.findViewById<ImageView>(ViewIds.optionArrow).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_direction_down))
                itemView.findViewById<ImageView>(ViewIds.optionArrow).setColorFilter(ContextCompat.getColor(context, R.color.colorHistoryRed))
            } else {
                itemView.findViewById<ImageView>(ViewIds.optionArrow).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_direction_up))
                itemView.findViewById<ImageView>(ViewIds.optionArrow).setColorFilter(ContextCompat.getColor(context, R.color.colorHistoryGreen))
            }
        }

        /**
         * The colored background is the click target, not the whole itemView.
         */
        private fun updateBackground(isFinished: Boolean) {
            clickTarget().setBackgroundColor(if (isFinished) brightBlue else black5)
        }
    }

    inner class BinViewHolder(itemView: View) : OptionViewHolder(itemView) {
        private val finishProgress = itemView.findViewById<ProgressBar>(ViewIds.binFinishProgress)
        private val rootLayout = itemView.findViewById<RelativeLayout>(ViewIds.binRootLayout)

        /**
         * rootLayout is declared above this block, and Kotlin runs property initializers and init
         * blocks in source order. clickTarget() is therefore already set when the listener is
         * attached.
         */
        init {
            clickTarget().setOnClickListener {
                this@BinViewHolder.handleItemClick()
            }
        }

        override fun clickTarget(): ViewGroup {
            return rootLayout
        }

        override fun progressBar(): ProgressBar {
            return finishProgress
        }

        fun bind(dealBin: BinaryDeal) {
            super.bind(dealBin)
        }
    }

    /**
     * Close flow kept in the row's state: 4 shows the close button, 5 shows the yes/no layout and
     * 6 marks the close as sent. The state is written to the ActiveDeal so that rebinds and
     * copyStates keep it.
     */
    inner class DigitalViewHolder(itemView: View) : OptionViewHolder(itemView) {

        private val finishProgress = itemView.findViewById<ProgressBar>(ViewIds.digitalFinishProgress)
        private val rootLayout = itemView.findViewById<RelativeLayout>(ViewIds.digitalRootLayout)

        init {
            clickTarget().setOnClickListener {
                this@DigitalViewHolder.handleItemClick()
            }
            itemView.findViewById<Button>(ViewIds.digitalCloseButton).setOnClickListener {
                requestClose()
            }
            itemView.findViewById<Button>(ViewIds.noButton).setOnClickListener {
                cancelClose()
            }
            itemView.findViewById<Button>(ViewIds.yesButton).setOnClickListener {
                confirmClose()
            }
        }

        /**
         * The state changes with no notify call. The views are switched directly, and the view
         * type stays inside the digital range.
         */
        private fun requestClose() {
            val pos = currentPosition()
            if (pos != null) {
                activeDeals[pos].state = 5
                setCloseButtonVisible(false)
            }

        }

        private fun cancelClose() {
            val pos = currentPosition()
            if (pos != null) {
                activeDeals[pos].state = 4
                setCloseButtonVisible(true)
            }
        }

        /**
         * State 6 stops a second tap from sending the close again. It is set even when dealsFinder
         * finds no deal, so that row then ignores later taps too.
         */
        private fun confirmClose() {

            val pos = currentPosition()
            if (pos != null) {
                val deal = activeDeals[pos]
                if (deal.state != 6) {
                    dealsFinder(deal.id)?.let { closeClickListener(it) }
                    deal.state = 6
                }
            }
        }

        override fun clickTarget(): ViewGroup {
            return rootLayout
        }

        override fun progressBar(): ProgressBar {
            return finishProgress
        }

        /**
         * Worked case for the two visibility calls: state 5 with closedEarly true leaves the
         * button hidden and the yes/no layout shown. Any state with closedEarly false hides both.
         */
        fun bindTournament(deal: TournamentDeal) {
            super.bind(deal)
            setCloseButtonVisible(deal.state == 4)
            setCloseVisible(deal.closedEarly)
        }

        fun bindDigital(deal: DigitalDeal) {
            super.bind(deal)
            updateCloseIncome(deal)
            setCloseButtonVisible(deal.state == 4)
            setCloseVisible(deal.closedEarly)
        }

        /**
         * The close_at string gets closeIncome as its format argument.
         */
        fun updateCloseIncome(deal: DigitalDeal) {
            val closeButton = itemView.findViewById<Button>(ViewIds.digitalCloseButton)
            closeButton.text = context.getString(R.string.close_at, deal.closeIncome)
        }

        /**
         * Hides the close button and the yes/no layout together; showing brings back the close
         * button unless the yes/no question is up.
         */
        fun setCloseVisible(visible: Boolean) {
            val noYesLayout = itemView.findViewById<RelativeLayout>(ViewIds.closeLayout)
            if (!visible) noYesLayout.visibility = View.GONE
            val closeButton = itemView.findViewById<Button>(ViewIds.digitalCloseButton)
            closeButton.visibility = if (visible && noYesLayout.visibility == View.GONE) View.VISIBLE else View.GONE
        }

        /**
         * After this call exactly one of the close button and the yes/no layout is visible.
         */
        private fun setCloseButtonVisible(visible: Boolean) {
            val closeButton = itemView.findViewById<Button>(ViewIds.digitalCloseButton)
            closeButton.visibility = if (visible) View.VISIBLE else View.GONE
            val noYesLayout = itemView.findViewById<RelativeLayout>(ViewIds.closeLayout)
            noYesLayout.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Close flow kept in the row's state: 1 shows the close button and the take-profit/stop-loss
     * layout, 2 shows the yes/no layout and 3 marks the close as sent.
     */
    inner class CfdViewHolder(itemView: View) : DealViewHolder(itemView) {
        private val rootLayout = itemView.findViewById<RelativeLayout>(ViewIds.cfdItemLayout)
        private val brandYellow = ContextCompat.getColor(context, R.color.colorBrandYellow)
        private val white = ContextCompat.getColor(context, R.color.white)
        private val greenColor = ContextCompat.getColor(context, R.color.colorHistoryGreen)
        private val redColor = ContextCompat.getColor(context, R.color.colorHistoryRed)
        private val arrowUp = ContextCompat.getDrawable(context, R.drawable.ic_direction_up)
        private val arrowDown = ContextCompat.getDrawable(context, R.drawable.ic_direction_down)

        /**
         * The bars are tinted once per holder here, not on each bind.
         */
        init {
            clickTarget().setOnClickListener {
                this@CfdViewHolder.handleItemClick()
            }
            itemView.findViewById<Button>(ViewIds.cfdCloseDealButton)
                    .setOnClickListener {
                        onCloseDealClick()
                    }
            itemView.findViewById<Button>(ViewIds.noButton).setOnClickListener {
                onNoClick()
            }
            itemView.findViewById<Button>(ViewIds.yesButton).setOnClickListener {
                onYesClick()
            }
            // Both the take-profit label and the stop-loss label open the same change callback.
            itemView.findViewById<TextView>(ViewIds.tpLabel).setOnClickListener {
                onTpSlClick()
            }
            itemView.findViewById<TextView>(ViewIds.slLabel).setOnClickListener {
                onTpSlClick()
            }

            val tpProgress = itemView.findViewById<BlinkProgressBar>(ViewIds.tpProgress)
            tintProgress(tpProgress, R.color.colorTpProgress)

            val slProgress = itemView.findViewById<BlinkProgressBar>(ViewIds.slProgress)
            tintProgress(slProgress, R.color.colorSlProgress)
        }

        /**
         * Returns the row to state 1 and restores the close and take-profit/stop-loss views.
         */
        private fun onNoClick() {
            val position = currentPosition()
            if (position != null) {
                activeDeals[position].state = 1
                setCloseButtonsVisible(true)
            }
        }

        private fun onYesClick() {
            val position = currentPosition()
            if (position != null) {
                val deal = activeDeals[position]
                // State 3 stops a repeated tap from calling closeClickListener twice. It is set
                // even when dealsFinder finds nothing.
                if (deal.state != 3) {
                    dealsFinder(deal.id)?.let { closeClickListener(it) }
                    deal.state = 3
                }
            }
        }

        /**
         * Leaves the row's state alone and only forwards the looked-up deal.
         */
        private fun onTpSlClick() {
            val position = currentPosition()
            if (position != null) {
                val deal = activeDeals[position]
                dealsFinder(deal.id)?.let { changeDealClickListener(it) }
            }
        }

        /**
         * Expects the bar's progressDrawable to be a LayerDrawable with at least three layers.
         * Layer 2 gets the given color and layer 0 the shared background color, and layer 1 is
         * left alone. SRC_IN keeps each layer's shape and replaces its color. Any other drawable
         * type throws ClassCastException.
         */
        private fun tintProgress(progressBar: ProgressBar, progressColor: Int) {
            val progressLayerDrawable = progressBar.progressDrawable as LayerDrawable
            val progressLayer = progressLayerDrawable.getDrawable(2)
            progressLayer.setColorFilter(ContextCompat.getColor(context, progressColor), PorterDuff.Mode.SRC_IN)

            val backgroundLayer = progressLayerDrawable.getDrawable(0)
            backgroundLayer.setColorFilter(ContextCompat.getColor(context, R.color.colorTpSlBackgroundProgress), PorterDuff.Mode.SRC_IN)

        }

        /**
         * State 2 hides the close button and the take-profit/stop-loss layout and shows the yes/no
         * question.
         */
        private fun onCloseDealClick() {
            val position = currentPosition()
            if (position != null) {
                activeDeals[position].state = 2
                setCloseButtonsVisible(false)
            }
        }

        override fun clickTarget(): ViewGroup {
            return rootLayout
        }

        fun bindProfit(deal: CfdDeal) {
            itemView.findViewById<TextView>(ViewIds.cfdProfit).text = deal.win
        }

        fun bind(deal: CfdDeal) {
            bindProfit(deal)
            bindProfitColor(deal)
            // The text is set before the append, so rebinding never piles up suffixes. Amount
            // "100" with leverage 5 shows "100 x 5".
            itemView.findViewById<TextView>(ViewIds.cfdInvestment).text = deal.amount
            itemView.findViewById<TextView>(ViewIds.cfdInvestment).append(" x ${deal.leverage}")
            itemView.findViewById<TextView>(ViewIds.cfdRic).text = deal.assetName
            // A null trend leaves the direction image and its filter as they were.
            when (deal.trend) {
                DealBase.Trend.call -> {
                    itemView.findViewById<ImageView>(ViewIds.cfdDirection).setImageDrawable(arrowUp)
                    itemView.findViewById<ImageView>(ViewIds.cfdDirection).setColorFilter(greenColor)
                }
                DealBase.Trend.put -> {
                    itemView.findViewById<ImageView>(ViewIds.cfdDirection).setImageDrawable(arrowDown)
                    itemView.findViewById<ImageView>(ViewIds.cfdDirection).setColorFilter(redColor)
                }
                null -> {}
            }
            itemView.findViewById<TextView>(ViewIds.cfdRate).text = deal.openRate
            Picasso.get().load(deal.assetRic).into(itemView.findViewById<ImageView>(ViewIds.cfdFlag))
            // Only state 1 shows the close controls. States 2 and 3 show the yes/no layout.
            setCloseButtonsVisible(deal.state == 1)
            bindTpSl(deal)
        }

        fun bindProfitColor(deal: CfdDeal) {
            itemView.findViewById<TextView>(ViewIds.cfdProfit).setTextColor(if (deal.settled) brandYellow else white)
        }

        /**
         * Worked values: settled true gives tp progress tradeSize and sl 0. Settled false with
         * hedged false gives tp 0 and sl precision. Settled false with hedged true gives 0 for
         * both.
         */
        fun bindTpSl(deal: CfdDeal) {
            itemView.findViewById<TextView>(ViewIds.tpLabel).text = deal.takeProfitPercents
            itemView.findViewById<TextView>(ViewIds.slLabel).text = deal.stopLossPercents
            val tpProgress = itemView.findViewById<BlinkProgressBar>(ViewIds.tpProgress)
            tpProgress.progress = if (deal.settled) deal.tradeSize else 0
            val slProgress = itemView.findViewById<BlinkProgressBar>(ViewIds.slProgress)
            slProgress.progress =
                    if (!deal.settled && !deal.hedged) deal.precision else 0
        }

        /**
         * The close button and the take-profit/stop-loss layout share one visibility, and the
         * yes/no layout always takes the opposite.
         */
        private fun setCloseButtonsVisible(visible: Boolean) {
            itemView.findViewById<Button>(ViewIds.cfdCloseDealButton).visibility = if (visible) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(ViewIds.tpSlLayout).visibility = if (visible) View.VISIBLE else View.GONE
            itemView.findViewById<RelativeLayout>(ViewIds.closeLayout).visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Close flow kept in the row's state: 7 shows the close button, 8 shows the yes/no layout and
     * 9 marks the close as sent.
     */
    inner class EdsViewHolder(itemView: View) : DealViewHolder(itemView) {
        private val rootLayout = itemView.findViewById<RelativeLayout>(ViewIds.edsRootLayout)
        private val brandYellow = ContextCompat.getColor(context, R.color.colorBrandYellow)
        private val white = ContextCompat.getColor(context, R.color.white)

        init {
            itemView.findViewById<Button>(ViewIds.edsCloseDealButton)
                    .setOnClickListener {
                        onCloseRequested()
                    }
            itemView.findViewById<Button>(ViewIds.noButton).setOnClickListener {
                onCloseCancelled()
            }
            itemView.findViewById<Button>(ViewIds.yesButton).setOnClickListener {
                onCloseConfirmed()
            }
        }

        /**
         * State 8 keeps the yes/no question open across rebinds and copyStates.
         */
        private fun onCloseRequested() {
            val position = currentPosition()
            if (position != null) {
                activeDeals[position].state = 8
                setCloseVisible(false)
            }
        }

        /**
         * Returns the row to state 7 and shows the close button again.
         */
        private fun onCloseCancelled() {
            val position = currentPosition()
            if (position != null) {
                activeDeals[position].state = 7
                setCloseVisible(true)
            }
        }

        private fun onCloseConfirmed() {
            val position = currentPosition()
            if (position != null) {
                val deal = activeDeals[position]
                // State 9 stops a second close call and is set even when dealsFinder finds
                // nothing.
                if (deal.state != 9) {
                    dealsFinder(deal.id)?.let { closeClickListener(it) }
                    deal.state = 9
                }
            }
        }

        override fun clickTarget(): ViewGroup {
            return rootLayout
        }

        /**
         * The start time is written directly here. bindStartTime sets the same view when only that
         * payload arrives.
         */
        fun bind(deal: EdsDeal) {
            bindProfit(deal)
            bindProfitColor(deal)

            itemView.findViewById<TextView>(ViewIds.edsInvestment).text = deal.amount
            itemView.findViewById<TextView>(ViewIds.edsRic).text = deal.assetName
            itemView.findViewById<TextView>(ViewIds.edsPct).text = deal.openRate
            itemView.findViewById<TextView>(ViewIds.edsStartTime).text = deal.timeAfterStart
            Picasso.get().load(deal.assetRic).into(itemView.findViewById<ImageView>(ViewIds.edsFlag))
            // Only state 7 shows the close button. States 8 and 9 show the yes/no layout.
            setCloseVisible(deal.state == 7)
        }

        fun bindStartTime(deal: EdsDeal) {
            itemView.findViewById<TextView>(ViewIds.edsStartTime).text = deal.timeAfterStart
        }

        fun bindProfit(deal: EdsDeal) {
            itemView.findViewById<TextView>(ViewIds.edsProfit).text = deal.win
        }

        fun bindProfitColor(deal: EdsDeal) {
            itemView.findViewById<TextView>(ViewIds.edsProfit).setTextColor(if (deal.settled) brandYellow else white)
        }

        /**
         * The close button and the yes/no layout always take opposite visibility.
         */
        private fun setCloseVisible(visible: Boolean) {
            itemView.findViewById<Button>(ViewIds.edsCloseDealButton).visibility = if (visible) View.VISIBLE else View.GONE
            itemView.findViewById<RelativeLayout>(ViewIds.closeLayout).visibility = if (visible) View.GONE else View.VISIBLE
        }

    }

}
