/*
 * RecyclerView adapter over a DealItemList. Each item's type selects the view holder built in
 * onCreateViewHolder, and binding is delegated to DealItemBinder. Items of type 0 are also
 * reported as sticky headers to StickyHeaderLayoutManager. deals is a var so that TradesFragment
 * can swap in a new list and then dispatch a diff against it.
 */
package com.solritra.broker.modules.v2.trades.experimental

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.deals.viewholders.BinaryDealViewHolder
import com.solritra.broker.deals.viewholders.CfdDealViewHolder
import com.solritra.broker.deals.viewholders.DealValuesViewHolder
import com.solritra.broker.deals.viewholders.DealsCountViewHolder
import com.solritra.broker.deals.viewholders.DigitalDealViewHolder
import com.solritra.broker.deals.viewholders.HistoryDealViewHolder
import com.solritra.broker.deals.viewholders.TournamentDealViewHolder
import com.solritra.broker.dealitem.DealItemBinder
import com.solritra.broker.dealitem.DealItemList
import com.solritra.broker.dealitem.DealItemViewHolder
import com.solritra.tournaments.R

class TradesAdapter(
    var deals: DealItemList,
    private val tradesController: TradesController
) :
    RecyclerView.Adapter<DealItemViewHolder>(),
    StickyHeaderLayoutManager.HeaderQualifier {

    override fun getItemCount() = deals.size()

    /**
     * The view type comes straight from the item; onCreateViewHolder and isStickyHeader both rely
     * on these numbers.
     */
    override fun getItemViewType(position: Int) = deals[position].type

    override fun onBindViewHolder(holder: DealItemViewHolder, position: Int) {
        DealItemBinder.bind(deals[position], holder)
    }

    /**
     * The base payload overload calls the two-argument onBindViewHolder, so a payload bind first
     * runs the full DealItemBinder.bind and then bindHistory on the same holder.
     */
    override fun onBindViewHolder(holder: DealItemViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        DealItemBinder.bindHistory(deals[position], holder)
    }

    /**
     * The inflater is created from the parent's context, so inflated rows use the list's theme;
     * each layout is inflated with attachToRoot false because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealItemViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // Only types 0 through 6 are handled; type 0 builds the count header, 1 the values header
        // and 5 the history row. The CFD and digital holders also receive tradesController, and
        // the CFD holder receives the parent.
        return when (viewType) {
            0 -> {
                DealsCountViewHolder(inflater.inflate(R.layout.adapter_item_deals_header_view, parent, false))
            }
            1 -> {
                DealValuesViewHolder(inflater.inflate(R.layout.adapter_item_income_header_view, parent, false))
            }
            2 -> {
                BinaryDealViewHolder(inflater.inflate(R.layout.adapter_item_active_deals_bin_view, parent, false))
            }
            3 -> {
                CfdDealViewHolder(
                    inflater.inflate(R.layout.adapter_item_active_deals_cfd_view, parent, false),
                    parent,
                    tradesController
                )
            }
            4 -> {
                DigitalDealViewHolder(
                    inflater.inflate(R.layout.adapter_item_active_deals_digital_view, parent, false),
                    tradesController
                )
            }
            5 -> {
                HistoryDealViewHolder(inflater.inflate(R.layout.adapter_item_history_deal_view, parent, false))
            }
            6 -> {
                TournamentDealViewHolder(inflater.inflate(R.layout.adapter_item_active_deals_tournaments_view, parent, false))
            }
            else -> throw IllegalArgumentException("Not supporting type.")
        }
    }

    /**
     * Example: an item at position 0 with type 0 reports true and stays pinned by the layout
     * manager, while a type-2 binary deal row reports false.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return getItemViewType(position) == 0
    }

}
