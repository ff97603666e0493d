/*
 * Turns a list of Transaction into list rows and styles each row by the sign of its amount. A
 * positive amount is shown as credited: white text, a white arrow and a leading plus sign. Zero
 * and negative amounts are shown as withdrawn, in the brand yellow with the yellow arrow. The
 * colors and arrow drawables are resolved once when the adapter is built, and every row shares
 * them. The transactions list is a public var, and nothing here calls a notify method when it is
 * assigned.
 */
package com.solritra.broker.modules.profile.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.Transaction
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.ui.DateFormatter
import com.solritra.tournaments.R
import java.util.Date
import java.util.concurrent.TimeUnit

class TransactionsAdapter(private val context: Context,
                          private val moneyFormatter: CurrencyFormatter,
                          private val dateFormatter: DateFormatter) : RecyclerView.Adapter<TransactionsAdapter.ViewHolder>() {
    /**
     * Replaced as a whole by the caller; the RecyclerView only sees the new list after the caller
     * notifies the adapter.
     */
    var transactions: List<Transaction> = listOf()
    private val whiteColor: Int = ContextCompat.getColor(context, R.color.white)
    private val brandYellowColor: Int = ContextCompat.getColor(context, R.color.colorBrandYellow)
    /**
     * VectorDrawableCompat.create can return null; setImageDrawable(null) then leaves the row
     * without an arrow.
     */
    private val whiteArrow: VectorDrawableCompat? = VectorDrawableCompat.create(context.resources, R.drawable.ic_triple_white_arrow, null)
    private val yellowArrow: VectorDrawableCompat? = VectorDrawableCompat.create(context.resources, R.drawable.ic_triple_yellow_arrow, null)

    override fun getItemCount(): Int {
        return transactions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionsAdapter.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_transactions, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: TransactionsAdapter.ViewHolder, position: Int) {
        holder.bind(transactions[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(transaction: Transaction) {
            // Zero counts as withdrawn; for example, an amount of 0 gets yellow styling and no
            // plus sign.
            val credited = transaction.amount > 0
            val color = if (credited) whiteColor else brandYellowColor

            // Views are looked up through ViewIds on every bind, because the holder caches no view
            // references.
            itemView.findViewById<TextView>(ViewIds.transactionType).setTextColor(color)
            itemView.findViewById<TextView>(ViewIds.transactionAmount).setTextColor(color)

            itemView.findViewById<TextView>(ViewIds.transactionType).text = context.getString(if (credited) R.string.credited else R.string.withdrawn)
            itemView.findViewById<TextView>(ViewIds.transactionAmount).text = formatAmount(transaction)
            itemView.findViewById<ImageView>(ViewIds.transactionTypeImage).setImageDrawable(if (credited) whiteArrow else yellowArrow)
            val date = getCreatedDate(transaction)
            itemView.findViewById<TextView>(ViewIds.transactionTime).text = dateFormatter.formatTimeMedium(date)
            itemView.findViewById<TextView>(ViewIds.transactionDate).text = dateFormatter.formatDateTime(date)
        }

        private fun formatAmount(transaction: Transaction): String {
            val formatAmount = moneyFormatter.formatCompact(transaction.amount)
            // Only positive amounts get an explicit "+"; negative amounts keep whatever sign
            // formatCompact produces.
            return if (transaction.amount > 0) "+$formatAmount" else formatAmount
        }

        private fun getCreatedDate(transaction: Transaction): Date {
            // createdAt is read as seconds since the epoch; for example, 1,500 seconds becomes
            // 1,500,000 ms for Date.
            val millis = TimeUnit.SECONDS.toMillis(transaction.createdAt)
            return Date(millis)
        }
    }
}
