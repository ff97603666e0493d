/*
 * Renders the PushNotification items followed by a single footer row, using view type 0 for items
 * and type 1 for the footer at position items.size. The owner replaces items from outside and then
 * calls notifyDataSetChanged. Each item holder's switch reports its position and checked state to
 * updateCategories. updateCategories writes the state into the shared item object and then calls
 * the onCategoriesUpdated callback. The presenter passes applyChanges as that callback, so every
 * toggle is saved at once.
 */
package com.solritra.broker.modules.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.data.types.PushNotification
import com.solritra.tournaments.R
import kotlinx.android.extensions.LayoutContainer

class NotificationsAdapter(private val onCategoriesUpdated: () -> Unit):
    RecyclerView.Adapter<NotificationsAdapter.BaseViewHolder>() {

    internal var items: List<PushNotification> = listOf()

    override fun getItemCount(): Int {
        // One extra row for the footer, so an empty list still shows one row.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 4 items, positions 0–3 are type 0 and position 4 is the footer, type 1.
        return if (position == items.size) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_notifications,
                parent,
                false
            )
            ItemViewHolder(view, this::updateCategories)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_notifications_footer,
                parent,
                false
            )
            FooterViewHolder(view)
        }
    }

    private fun updateCategories(position: Int, isEnabled: Boolean) {
        // Changes the item object in place, so any other holder of the same list sees the new
        // flag. The position comes from a switch, and only item rows have one, so it always falls
        // within items.
        items[position].apply {
            this.isEnabled = isEnabled
        }
        onCategoriesUpdated()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Footer holders have nothing to bind.
        if (holder is ItemViewHolder) {
            val item = items[position]

            holder.bind(item)
        }

    }

    abstract inner class BaseViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer

    inner class ItemViewHolder(
        itemView: View,
        onCheckedChange: (position: Int, isEnabled: Boolean) -> Unit,
    ) :
        BaseViewHolder(itemView) {

        init {
            // The listener is set once per holder, not in bind. It reacts to clicks rather than
            // checked changes, so setting isChecked in bind does not report back.
            containerView.findViewById<Switch>(ViewIds.notificationSwitch).setOnClickListener {
                // A holder being removed or not yet laid out has NO_POSITION, and its click is
                // ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onCheckedChange(adapterPosition, containerView.findViewById<Switch>(ViewIds.notificationSwitch).isChecked)
                }
            }
        }

        fun bind(notification: PushNotification) {
            // name and description are string resource ids, which are resolved here against the
            // item's context.
            containerView.findViewById<Switch>(ViewIds.notificationSwitch).text = itemView.context.getString(notification.name)
            containerView.findViewById<Switch>(ViewIds.notificationSwitch).isChecked = notification.isEnabled
            containerView.findViewById<TextView>(ViewIds.notificationDescription).text = itemView.context.getString(notification.description)
        }
    }

    inner class FooterViewHolder(itemView: View) : BaseViewHolder(itemView)
}
