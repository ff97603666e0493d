/*
 * Keeps a full copy of the items apart from the list ArrayAdapter displays, and narrows the
 * displayed list to the items a subclass's matches accepts. The Filter's background pass and
 * updateItems both run applyFilter under a lock on items, which also guards filteredItems. The
 * result is copied out of the lock before it replaces the adapter's contents. Subclasses supply
 * matches and bindView, and getView supplies a recycled one-line row.
 */
package com.solritra.broker.modules.profile.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

abstract class FilterableAdapter<T>(
    context: Context, resource: Int, objects: List<T>
) : ArrayAdapter<T>(context, resource, objects) {
    /**
     * Full source list, filled only by updateItems; the constructor's objects are not copied here,
     * so filtering sees only data passed through updateItems.
     */
    protected val items = ArrayList<T>()
    /**
     * Result of the last applyFilter; it is read only while holding the items lock and is copied
     * before the lock is released.
     */
    private val filteredItems = ArrayList<T>()

    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            synchronized(items) {
                // A null constraint or an empty source leaves values null, so publishResults keeps
                // the current list.
                if (constraint != null && !items.isEmpty()) {
                    applyFilter(constraint)
                    results.values = ArrayList(filteredItems)
                    results.count = filteredItems.size
                }
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results?.values != null) {
                clear()
                @Suppress("UNCHECKED_CAST")
                addAll(results.values as ArrayList<T>)
            }
        }
    }

    override fun getFilter(): Filter {
        return filter
    }

    protected abstract fun matches(constraint: CharSequence, item: T): Boolean
    protected abstract fun bindView(textView: TextView, item: T)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View
        val holder: ViewHolder
        // Keeping the holder in the tag lets recycled rows skip findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        val item = getItem(position)!!
        bindView(holder.textView, item)
        return view
    }

    fun updateItems(data: Collection<T>, country: String) {
        val shown = synchronized(items) {
            items.clear()
            items.addAll(data)
            // Cleared first because applyFilter leaves it untouched when data is empty, so an
            // empty update shows nothing rather than stale matches.
            filteredItems.clear()
            // сами применяем фильтр и обновляем состояние адаптера
            applyFilter(country)
            ArrayList(filteredItems)
        }
        clear()
        addAll(shown)
        notifyDataSetChanged()
    }

    fun applyFilter(constraint: CharSequence?) {
        synchronized(items) {
            // Example: items [a, b, c] where only a and c match gives filteredItems [a, c]; when
            // this condition fails, filteredItems keeps its previous contents.
            if (constraint != null && !items.isEmpty()) {
                filteredItems.clear()
                val filteredList = items.filter {
                    matches(constraint, it)
                }
                filteredItems.addAll(filteredList)
            }
        }
    }

    class ViewHolder(view: View) {
        val textView: TextView = view.findViewById(android.R.id.text1)
    }
}
