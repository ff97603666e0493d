/*
 * Shows finished EDS deals in a RecyclerView with one header row above them. addDeals appends
 * deals and re-sorts the whole list newest first, and clearDeals empties it; both then redraw
 * every row. Position 0 maps to the header type, and each later position p shows deals[p - 1].
 * onCreateViewHolder inflates one layout per view type. DealViewHolder fills a row from one deal,
 * using the adapter's money and date formatters plus colors and labels it reads once when created.
 */
package com.solritra.broker.modules.history.eds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealEds
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.channel.ChannelType
import com.solritra.broker.ui.DateFormatter
import com.solritra.tournaments.R
import java.util.Locale

import kotlinx.android.extensions.LayoutContainer

import java.security.InvalidParameterException

internal class HistoryEdsAdapter constructor(
    private val moneyFormatter: CurrencyFormatter,
    private val dateFormatter: DateFormatter
) : RecyclerView.Adapter<HistoryEdsAdapter.ContainerViewHolder>() {

    /**
     * Backing list, kept sorted by createdAt descending after each addDeals; the deal at index i
     * is shown at adapter position i + 1.
     */
    private val deals = ArrayList<DealEds>()

    // Orders deals by creation time, newest first
    internal class DealCreatedAtComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            // Passing second before first reverses natural order, so a deal created at 200 sorts
            // ahead of one created at 100. Both arguments are cast to DealEds whatever T is.
            return compareValues((second as DealEds).createdAt, (first as DealEds).createdAt)
        }

    }

    /**
     * Deals are appended without checking for duplicates, so a deal passed twice is listed twice.
     * The sort covers old and new deals together and is skipped when there are fewer than two.
     */
    fun addDeals(newDeals: List<DealEds>) {
        deals.addAll(newDeals)
        if (deals.size > 1) deals.sortWith(DealCreatedAtComparator<DealEds>())
        notifyDataSetChanged()
    }

    fun clearDeals() {
        deals.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra slot for the header, so an empty list still yields one item: the header alone.
        return deals.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header; every other position is a deal row.
        return if (position == 0) HEADER_TYPE else DEAL_TYPE
    }

    // The first position is taken by the header
    override fun onBindViewHolder(viewHolder: ContainerViewHolder, position: Int) = when (viewHolder) {
        is DealViewHolder -> viewHolder.bindDeal(deals[position - 1])
        else -> Unit
    }

    /**
     * Any view type other than HEADER_TYPE or DEAL_TYPE throws InvalidParameterException;
     * getItemViewType only returns these two.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val viewHolder: ContainerViewHolder
        when (viewType) {
            HEADER_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_item_history_eds_header, parent, false)
                viewHolder = HeaderViewHolder(view)
            }
            DEAL_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_item_history_eds_closed, parent, false)
                viewHolder = DealViewHolder(view)
            }
            else -> throw InvalidParameterException("Unsupported view type")
        }

        return viewHolder
    }

    private class HeaderViewHolder(itemView: View) : ContainerViewHolder(itemView)

    /**
     * Inner so that bindDeal can reach the adapter's formatters. Colors and labels are resolved
     * once per holder and reused each time it is rebound.
     */
    private inner class DealViewHolder(itemView: View) : ContainerViewHolder(itemView) {

        private val wonColor = ContextCompat.getColor(itemView.context, R.color.colorBrandYellow)
        private val neutralColor = ContextCompat.getColor(itemView.context, R.color.white)

        private val secLabel = itemView.context.getString(R.string.sec)

        private val narrowLabel = itemView.context.getString(R.string.narrow)
        private val averageLabel = itemView.context.getString(R.string.average)
        private val wideLabel = itemView.context.getString(R.string.wide)

        /**
         * Lowercased with the device's default locale.
         */
        private val corridorLabel = itemView.context.getString(R.string.corridor).lowercase(Locale.getDefault())

        /**
         * Every TextView is looked up by id on each bind. The bind stops with
         * InvalidParameterException if deal.channel matches none of the three channel types, and
         * it then leaves the profitability, channel and income views unchanged.
         */
        fun bindDeal(deal: DealEds) {

            val assetTextView = containerView.findViewById<TextView>(ViewIds.asset)
            assetTextView.text = deal.assetName

            val createdDateTextView = containerView.findViewById<TextView>(ViewIds.createdDate)
            createdDateTextView.text = dateFormatter.formatDate(deal.openQuoteCreatedAt)

            val createdTimeTextView = containerView.findViewById<TextView>(ViewIds.createdTime)
            createdTimeTextView.text = dateFormatter.formatTimeMedium(deal.openQuoteCreatedAt)

            val finishedDateTextView = containerView.findViewById<TextView>(ViewIds.finishedDate)
            finishedDateTextView.text = dateFormatter.formatDate(deal.finishedAt)

            val finishedTimeTextView = containerView.findViewById<TextView>(ViewIds.finishedTime)
            finishedTimeTextView.text = dateFormatter.formatTimeMedium(deal.finishedAt)

            val investmentTextView = containerView.findViewById<TextView>(ViewIds.investment)
            investmentTextView.text = moneyFormatter.formatCurrency(deal.amount)

            val decimals = 3
            // Only a won deal gets the brand yellow; every other status is shown in white.
            val incomeColor = when (deal.status) {
                DealBase.Status.won -> wonColor
                else -> neutralColor
            }

            val channelLabel = when (deal.channel) {
                ChannelType.NARROW.type -> narrowLabel
                ChannelType.AVERAGE.type -> averageLabel
                ChannelType.WIDE.type -> wideLabel
                else -> throw InvalidParameterException("Unknown channel type")
            }

            val profitabilityTextView = containerView.findViewById<TextView>(ViewIds.profitability)
            // Builds the profit as three decimals, then "% ∕ " (with a division slash), then
            // secLabel. For example, a profitPct of 1.5 becomes "1.500% ∕ " followed by secLabel.
            // Formatting uses the default locale, so the decimal separator may be a comma.
            profitabilityTextView.text = String.format("%.${decimals}f%s%s", deal.profitPct, "% \u2215 ", secLabel)

            val channelTextView = containerView.findViewById<TextView>(ViewIds.channel)
            // Channel label, a space, then the lowercased corridor label.
            channelTextView.text = String.format("%s %s", channelLabel, corridorLabel)

            val incomeTextView = containerView.findViewById<TextView>(ViewIds.income)
            incomeTextView.text = moneyFormatter.formatCurrency(deal.income)
            incomeTextView.setTextColor(incomeColor)
        }
    }

    /**
     * Base for both holders; it supplies containerView to LayoutContainer so rows can look up
     * their views on it.
     */
    abstract class ContainerViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer

    companion object {
        /**
         * Must match the values getItemViewType returns and onCreateViewHolder switches on.
         */
        private const val DEAL_TYPE = 1
        private const val HEADER_TYPE = 0
    }
}
