/*
 * Shows each channel type as a list row with its title, text colour and image taken from the
 * item's resource IDs, and tints the background of the single row whose index matches the stored
 * selection. setSelectedPosition only stores the index and does not redraw anything, so the tint
 * moves when rows are next bound.
 */
package com.solritra.broker.modules.trading.channel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solritra.tournaments.R

class ChannelAdapter(context: Context) : ArrayAdapter<ChannelType>(context, R.layout.adapter_item_channel) {

    /**
     * -1 matches no adapter position, so no row is tinted until a position is set.
     */
    private var selectedPosition = -1

    /**
     * Both colours are resolved once, at construction, and reused on every bind.
     */
    private val highlightColor = ContextCompat.getColor(context, R.color.colorWhite5)
    private val defaultColor = ContextCompat.getColor(context, R.color.transparent)

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_item_channel, parent, false) as ViewGroup
            ChannelViewHolder(view)
        } else {
            // Recycled views always carry a holder, because ChannelViewHolder stores itself in the
            // tag of every view it wraps.
            convertView.tag as ChannelViewHolder
        }
        with(getItem(position)!!) {
            holder.textView.text = context.getString(title)
            holder.textView.setTextColor(ContextCompat.getColor(context, color))
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, image))

            // The background is set on every bind, so a recycled row that was tinted loses the
            // tint when it shows a different position.
            holder.root.setBackgroundColor(if (position == selectedPosition) highlightColor else defaultColor)
        }
        return holder.root
    }

    private class ChannelViewHolder(val root: ViewGroup) {
        val textView: TextView = root.findViewById(R.id.channelTitle)
        val imageView: ImageView = root.findViewById(R.id.channelImage)

        init {
            root.tag = this
        }
    }
}
