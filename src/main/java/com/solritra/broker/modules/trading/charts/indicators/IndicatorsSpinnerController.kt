/*
 * Fills a custom spinner's root menu list with one row per indicator, and each row shows a title,
 * an enable switch and a settings icon. The set of selected indicator classes is the shared state:
 * setSelectedIndicators replaces it, and getView reads it to set each row's switch. Switch changes
 * and settings taps go to the optional listener as the row's indicator class. Rows are recycled
 * through a ViewHolder kept in the view tag, and it records the current position so its handlers
 * resolve the item now shown.
 */
package com.solritra.broker.modules.trading.charts.indicators

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.util.Pair
import com.solritra.broker.ViewIds
import com.solritra.broker.views.Spinner
import com.solritra.tournaments.R

/**
 * Each pair holds an indicator class and the string resource id of its title; the rows follow the
 * set's iteration order.
 */
class IndicatorsSpinnerController(spinner: Spinner, indicators: Set<Pair<Class<out ChartIndicator>, Int>>, private val listener: Listener?) {

    fun setSelectedIndicators(indicators: Collection<Class<out ChartIndicator>>) {
        selectedIndicators.clear()
        selectedIndicators.addAll(indicators)
    }

    interface Listener {
        fun onIndicatorEnabledChanged(item: Class<out ChartIndicator>, enabled: Boolean)

        fun onIndicatorSelected(item: Class<out ChartIndicator>)
    }

    /**
     * Classes whose switches are shown as checked; because this is a set, duplicate classes
     * collapse into one entry.
     */
    private val selectedIndicators = HashSet<Class<out ChartIndicator>>()

    init {
        // Assumes the spinner's root menu view is a ListView; the cast throws if it is not.
        val listView: ListView = spinner.rootMenuView as ListView
        listView.adapter = RootMenuAdapter(spinner.context, indicators)
    }

    inner class RootMenuAdapter(context: Context, items: Collection<Pair<Class<out ChartIndicator>, Int>>) : ArrayAdapter<Pair<Class<out ChartIndicator>, Int>>(context, R.layout.adapter_item_spinner_chart_indicator) {

        init {
            addAll(items)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: RootMenuAdapter.ViewHolder
            val rowView: View
            // A new row gets a holder that installs the listeners and tags itself, while a
            // recycled row reuses the holder from its tag.
            if (convertView == null) {
                val inflater = LayoutInflater.from(context)
                rowView = inflater.inflate(R.layout.adapter_item_spinner_chart_indicator, parent, false)
                holder = ViewHolder(rowView)
            } else {
                rowView = convertView
                holder = convertView.tag as RootMenuAdapter.ViewHolder
            }

            getItem(position)?.let {
                rowView.findViewById<TextView>(ViewIds.title).setText(it.second!!)
                // Assigning isChecked fires the switch listener when the state changes, and at
                // that moment holder.position still holds the row's previous value.
                rowView.findViewById<SwitchCompat>(ViewIds.enabled_switch).isChecked = selectedIndicators.contains(it.first)
            }

            // Updated on every bind so the handlers act on the item shown now, not the one the row
            // was first built for.
            holder.position = position
            return rowView
        }

        /**
         * Created once per inflated row; its method references stay bound to it through every
         * recycle.
         */
        private inner class ViewHolder(val view: View) {

            var position: Int = 0
                internal set

            init {
                view.findViewById<ImageView>(ViewIds.settings).setOnClickListener(FunctionClickListener(::onItemSettingsClick))
                view.findViewById<SwitchCompat>(ViewIds.enabled_switch).setOnCheckedChangeListener(FunctionCheckedChangeListener(::onItemEnabledSwitchChanged))
                view.tag = this
            }

            /**
             * Reports the class of the item at the stored position, and does nothing if there is
             * no listener or no item.
             */
            fun onItemSettingsClick(view: View) {
                listener?.let {
                    getItem(position)?.let {
                        listener!!.onIndicatorSelected(it.first!!)
                    }
                }
            }

            fun onItemEnabledSwitchChanged(view: View, isChecked: Boolean) {
                // The view passed in is the switch, and findViewById matches the view itself by
                // id. A change is forwarded only while the switch is shown, so state set on a row
                // that is not visible is dropped.
                if (view.findViewById<SwitchCompat>(ViewIds.enabled_switch).isShown) {
                    listener?.let {
                        getItem(position)?.let {
                            listener!!.onIndicatorEnabledChanged(it.first!!, isChecked)
                        }
                    }
                }
            }

        }
    }

}
