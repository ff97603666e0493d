/*
 * Feeds a RecyclerView from a mutable list of AccountVO that callers fill through getAccounts, and
 * also tells the divider decoration where to draw. Row clicks pass the clicked AccountVO to
 * clickItemListener. Refresh-button clicks call refreshDemoBalanceListener and spin the button.
 */
package com.solritra.broker.modules.v2.trading.accounts.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R

class AccountsAdapter(
    context: Context,
    private val clickItemListener: (AccountVO) -> Unit,
    private val refreshDemoBalanceListener: () -> Unit
) : RecyclerView.Adapter<AccountViewHolder>(), AccountsDividerDecoration.DividerDetector {
    private val accounts: MutableList<AccountVO> = arrayListOf()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Returns the live backing list rather than a copy, so the caller must notify the adapter
     * after changing it.
     */
    fun getAccounts() = accounts

    override fun getItemCount() = accounts.size

    override fun shouldDrawDivider(position: Int): Boolean {
        // Only the second row gets a divider, and only when there are at least three rows: with 3
        // items position 1 gets one, with 2 items no row does.
        return itemCount > 2 && position == 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_account_view, parent, false)
        val viewHolder = AccountViewHolder(view)
        viewHolder.itemView.setOnClickListener {
            // The position is read at click time because the holder is reused for different rows;
            // NO_POSITION means the holder is not bound to one.
            viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                clickItemListener(accounts[it])
            }
        }
        viewHolder.itemView.findViewById<ImageButton>(ViewIds.balanceRefresh).setOnClickListener {
            viewHolder.takeIf { it.adapterPosition != RecyclerView.NO_POSITION }?.let {
                refreshDemoBalanceListener()
                viewHolder.animateRefresh()
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        AccountViewBinder.bind(holder, accounts[position])
    }
}
