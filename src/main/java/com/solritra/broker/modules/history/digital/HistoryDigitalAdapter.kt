/*
 * Shows a header row followed by closed digital deals, newest first, in a RecyclerView. The deals
 * list is the only state. addDeals and clearDeals change it and then redraw the whole list. Row
 * positions are shifted by one for the header, so position 0 is the header and later positions map
 * to deals. Each deal row shows its asset name, open and finish times, stake and trend arrow, plus
 * a payout that is highlighted only for won deals.
 */
package com.solritra.broker.modules.history.digital

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealDigital
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.ui.DateFormatter
import com.solritra.tournaments.R

import java.security.InvalidParameterException

class HistoryDigitalAdapter(
        private val moneyFormatter: CurrencyFormatter,
        private val dateFormatter: DateFormatter
) : RecyclerView.Adapter<HistoryDigitalAdapter.HistoryViewHolder>() {

	private val deals = ArrayList<DealDigital>()

	/**
	 * The extra row is the header, so an empty deal list still yields one visible row.
	 */
	override fun getItemCount() = deals.size + 1

	/**
	 * Only position 0 gets view type 0 (header); every other position gets type 1 (deal row).
	 */
	override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

	override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
		// Header holders receive no data. A deal holder at position 3 binds deals[2], because
		// HEADER_ITEM is subtracted.
		when (holder) {
			is DealViewHolder -> holder.bind(deals[position - HEADER_ITEM])
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
		// View types other than the 0 and 1 produced by getItemViewType throw.
		return when (viewType) {
			0 -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_history_header, parent, false))
			1 -> DealViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_history_closed, parent, false))
			else -> throw InvalidParameterException("Unsupported view type")
		}
	}


	abstract class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


	fun addDeals(list: List<DealDigital>) {
		deals.addAll(list)
		/**
		 * New deals are merged with the ones already held and re-sorted so the newest createdAt
		 * comes first. Duplicates are not removed, so adding the same batch twice lists each deal
		 * twice.
		 */
		if (deals.size > 1)
			deals.sortByDescending { it.createdAt }
		/**
		 * A full refresh is used because sorting can move any existing row.
		 */
		notifyDataSetChanged()
	}

	fun clearDeals() {
		deals.clear()
		notifyDataSetChanged()
	}


	private inner class DealViewHolder(itemView: View) : HistoryViewHolder(itemView) {

		/**
		 * Colours are resolved once when the holder is created and reused on every rebind.
		 */
		private val wonColor = ContextCompat.getColor(itemView.context, R.color.colorBrandYellow)
		private val neutralColor = ContextCompat.getColor(itemView.context, R.color.white)

		fun bind(deal: DealDigital) {
			itemView.findViewById<TextView>(ViewIds.name).text = deal.assetName
			itemView.findViewById<TextView>(ViewIds.created_date).text = dateFormatter.formatDate(deal.openQuoteCreatedAt)
			itemView.findViewById<TextView>(ViewIds.created_time).text = dateFormatter.formatTimeMedium(deal.openQuoteCreatedAt)
			itemView.findViewById<TextView>(ViewIds.finished_date).text = dateFormatter.formatDate(deal.finishedAt)
			itemView.findViewById<TextView>(ViewIds.finished_time).text = dateFormatter.formatTimeMedium(deal.finishedAt)


			itemView.findViewById<TextView>(ViewIds.bet).text = moneyFormatter.formatCurrency(deal.amount)

			// Any trend other than call, including unknown values, shows the red down arrow.
			val arrowRes = when (deal.trend) {
				DealBase.Trend.call -> R.drawable.ic_arrow_drop_up_green_24dp
				else -> R.drawable.ic_arrow_drop_down_red_24dp
			}
			itemView.findViewById<ImageView>(ViewIds.arrow).setImageResource(arrowRes)

			val iconRes: Int
			val payment: Long
			val color: Int
			// Only won deals show their payment, in brand yellow. Every other status shows a
			// formatted 0 on a grey circle in white.
			if (deal.status == DealBase.Status.won) {
				iconRes = R.drawable.circle_background_yellow
				payment = deal.payment
				color = wonColor
			} else {
				iconRes = R.drawable.circle_background_grey
				payment = 0
				color = neutralColor
			}

			itemView.findViewById<ImageView>(ViewIds.icon).setBackgroundResource(iconRes)
			itemView.findViewById<TextView>(ViewIds.payment).text = moneyFormatter.formatCurrency(payment)
			itemView.findViewById<TextView>(ViewIds.payment).setTextColor(color)
		}
	}

	private class HeaderViewHolder(itemView: View) : HistoryViewHolder(itemView)

	companion object {
		// Position 0 is the header row, deals start after it
		private const val HEADER_ITEM = 1
	}

}
