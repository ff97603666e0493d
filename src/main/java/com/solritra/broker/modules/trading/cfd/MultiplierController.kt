/*
 * Manages a popup list of multipliers shown to the left of an anchor view. setMultipliers fills
 * the adapter and checks the saved entry or the middle one; a click dismisses the popup, stores
 * the choice in selected and in TradingPreferences, then calls itemSelectedCallback. Any dismissal
 * of the popup calls dismissCallback. preferences is injected in init and must be present before
 * setMultipliers or a click, since both read or write it.
 */
package com.solritra.broker.modules.trading.cfd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ListView
import com.solritra.broker.MainApplication
import com.solritra.broker.views.CheckedRobotoTextView
import com.solritra.broker.views.MarginPopupWindow
import com.solritra.tournaments.R
import javax.inject.Inject

class MultiplierController(multiplierView: View, private val anchorView: View) {
    var itemSelectedCallback: ((Multiplier) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var selected: Multiplier? = null
    private val context: Context = anchorView.context
    private val width: Int = context.resources.getDimensionPixelOffset(R.dimen.deals_fragment_width)
    private val popup: MarginPopupWindow = MarginPopupWindow(multiplierView, width, ViewGroup.LayoutParams.WRAP_CONTENT)
    private val adapter = MultiplierAdapter()
    @Inject
    lateinit var preferences: TradingPreferences
    private val listView: ListView = multiplierView.findViewById(R.id.menuMultiplierList)
    
    init {
        // Injection has to come first; reading the lateinit preferences before it would throw.
        MainApplication.appInstance.subcomponent.inject(this)
        listView.apply {
            adapter = this@MultiplierController.adapter
            choiceMode = ListView.CHOICE_MODE_SINGLE
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                dismissPopup()
                val item = this@MultiplierController.adapter.getItem(position)
                selected = item
                // getItem returns a nullable type; the position comes from a clicked row, so it
                // lies within the adapter's items.
                preferences.multiplierValue = item!!.value
                itemSelectedCallback?.invoke(item)
            }
        }
        popup.apply {
            isOutsideTouchable = true
            // Focusable plus outside-touchable lets a tap outside the popup close it, which also
            // fires dismissCallback.
            isFocusable = true
            setOnDismissListener { dismissCallback?.invoke() }
        }
        val gradientView = multiplierView.findViewById<View>(R.id.gradient_view)
        // Hide the bottom gradient once the last item is fully visible
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            
            }
        
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // With 10 items, first visible 6 and 4 visible, 6 + 4 = 10 means the last item is
                // on screen; child 3 is that item, and the gradient hides only if its bottom fits
                // within the list height.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    val lastItem = listView.getChildAt(visibleItemCount - 1)
                    if (lastItem != null && lastItem.bottom <= view.height) {
                        gradientView.visibility = View.GONE
                    } else {
                        gradientView.visibility = View.VISIBLE
                    }
                } else {
                    gradientView.visibility = View.VISIBLE
                }
            }
        })
    }
    
    val isPopupShowing: Boolean
        get() = popup.isShowing
    
    fun showPopup() {
        popup.showLeftOf(anchorView)
    }
    
    fun dismissPopup() {
        popup.dismiss()
    }
    
    fun clearItems() {
        adapter.clear()
    }
    
    fun setMultipliers(multipliers: List<Int>) {
        // Each multiplier is appended as its own item; existing items stay, so callers clear first
        // to avoid duplicates.
        multipliers.forEach { adapter.addAll(Multiplier("×$it", it)) }
        if (multipliers.isNotEmpty()) {
            val multiplierValue = preferences.multiplierValue
            // For multipliers [1, 5, 10, 20] with a saved 7, indexOf gives -1, so newPos becomes 4
            // / 2 = 2 and ×10 is chosen; an unset saved value of -1 also falls to the middle.
            var newPos = multipliers.indexOf(multiplierValue)
            if (multiplierValue == -1 || newPos == -1) {
                newPos = multipliers.size / 2
            }
            // selected is a new Multiplier equal in title and value to the adapter's entry;
            // preferences are not written here, only on a click.
            selected = Multiplier("×" + multipliers[newPos], multipliers[newPos])
            listView.run {
                // The index into multipliers is used as the list position, which matches only when
                // the adapter held no items before this call.
                setItemChecked(newPos, true)
            }
        }
    }
    
    /**
     * Pairs the shown label, such as "×10", with its numeric value.
     */
    class Multiplier(val title: String, val value: Int)
    
    /**
     * Inner so it can use the controller's context.
     */
    private inner class MultiplierAdapter : ArrayAdapter<Multiplier>(context, R.layout.adapter_item_multiplier) {
        
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // ViewHolder's init stores itself as the text view's tag, which a recycled row reads
            // back here.
            val holder = if (convertView == null) {
                ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_multiplier, parent, false) as CheckedRobotoTextView)
            } else convertView.tag as ViewHolder
            val textView: CheckedTextView = holder.textView
            val item = getItem(position)
            textView.text = item!!.title
            // The row view is the CheckedTextView itself, so the list's single-choice checked
            // state applies to it directly.
            return holder.textView
        }
    
        private inner class ViewHolder constructor(val textView: CheckedRobotoTextView) {
            init {
                textView.tag = this
            }
        }
    }
}
