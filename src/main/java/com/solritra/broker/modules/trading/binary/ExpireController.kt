/*
 * Shows a popup with two single-choice lists of expiration slots, one for the turbo option type
 * and one for the binary type, both filled from the injected slot manager. Clicking a row unchecks
 * both lists and switches the manager's active config to that row's type. It then checks the row,
 * stores the slot locally and in the manager's selected slot, and dismisses the popup. Between
 * attach and detach, two manager listeners reload both lists and restore a checked row. Injection
 * in init must come before any other use of the manager.
 */
package com.solritra.broker.modules.trading.binary

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.DealBin
import com.solritra.broker.trading.TimeSlotManager as ExpirationsManager
import com.solritra.broker.trading.TimeSlotManager.TimeSlot as Expiration
import com.solritra.broker.views.CheckedRobotoTextView
import com.solritra.broker.views.MarginPopupWindow
import com.solritra.tournaments.R
import javax.inject.Inject

class ExpireController(
        private val context: Context,
        private val expireView: View,
        /**
         * Popup will be located left side of anchorView. So create your expire spinner like spinner on the right side of other spinner, and pass other spinner here
         */
        private val anchorView: View
) {


    /**
     * The popup's content is expireView, its width comes from a dimension resource, and its height
     * wraps the content.
     */
    private val popup: MarginPopupWindow = MarginPopupWindow(expireView, context.resources.getDimensionPixelOffset(R.dimen.deals_fragment_width), ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Set by the subcomponent injection at the top of init; syncSelection and the adapters read
     * it, so it must not be touched before that call.
     */
    @Inject
    lateinit var expirationManager: ExpirationsManager

    private val turboAdapter: ExpirationAdapter
    private val turboList: ListView
    private val binaryAdapter: ExpirationAdapter
    private val binaryList: ListView
    private val turboLabel: TextView
    private val headerLabel: TextView
    private val refreshListener: ExpirationsManager.SlotsUpdateListener
    private val selectionListener: ExpirationsManager.SlotChangeListener
    /**
     * Changed only through setSelectedExpiration, which also forwards non-null values to the
     * manager.
     */
    var selectedExpiration: Expiration? = null
        private set
    /**
     * Turning percentages off redraws both labels as plain strings at once, and the 0 arguments
     * are ignored. Turning them back on redraws nothing until updateHeaderLabels is called again.
     */
    var showPercent = true
        set(value) {
            field = value
            if (!value) {
                updateHeaderLabels(0, 0)
            }
        }

    /**
     * Called right AFTER the selected expiration changes
     */
    var selectionCallback: (() -> Unit)? = null

    /**
     * Called right AFTER expire spinner is dismissed
     */
    var dismissCallback: (() -> Unit)? = null

    init {
        // Must run first: syncSelection at the end of init and both adapters' reloadExpirations
        // read expirationManager.
        MainApplication.getAppInstance().subcomponent.inject(this)

        turboAdapter = ExpirationAdapter(DealBin.OptionType.turbo)
        turboList = expireView.findViewById<ListView>(R.id.expire_turbo_list).apply {
            adapter = turboAdapter
            choiceMode = ListView.CHOICE_MODE_SINGLE
            onItemClickListener = object : AdapterView.OnItemClickListener {
                // The order matters: the row is checked and the active config switched before the
                // selection is stored, so selectionCallback fires before hide() triggers
                // dismissCallback.
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectListItem(turboList, DealBin.OptionType.turbo, position)
                    setSelectedExpiration(turboAdapter.getItem(position))
                    hide()
                }
            }
        }

        binaryAdapter = ExpirationAdapter(DealBin.OptionType.binary)

        binaryList = expireView.findViewById<ListView>(R.id.expire_list).apply {
            adapter = binaryAdapter
            choiceMode = ListView.CHOICE_MODE_SINGLE
            onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectListItem(binaryList, DealBin.OptionType.binary, position)
                    setSelectedExpiration(binaryAdapter.getItem(position))
                    hide()
                }
            }
        }

        // Runs on every dismissal, including the hide() that follows a row click.
        popup.setOnDismissListener(PopupWindow.OnDismissListener { this@ExpireController.dismissCallback?.invoke() })

        turboLabel = expireView.findViewById(R.id.expire_header_turbo_label)
        headerLabel = expireView.findViewById(R.id.expire_header_label)

        // Runs before the listeners exist; they are registered only in attach.
        syncSelection()

        refreshListener = ExpirationsManager.SlotsUpdateListener { _, _ -> syncSelection() }

        // Keeps the user's checked row across a slot change, preferring the binary list. For
        // example, with binary row 3 checked, both lists are reloaded and binary row 3 is checked
        // and selected again. With nothing checked, turbo row 0 is used.
        selectionListener = ExpirationsManager.SlotChangeListener { _ ->
            var listToUpdate = turboList
            val selected: Int
            // The checked positions are read before the adapters are reloaded below.
            if (binaryList.checkedItemPosition != ListView.INVALID_POSITION) {
                selected = binaryList.checkedItemPosition
                listToUpdate = binaryList
            } else if (turboList.checkedItemPosition != ListView.INVALID_POSITION) {
                selected = turboList.checkedItemPosition
                listToUpdate = turboList
            } else {
                selected = 0
            }
            binaryAdapter.reloadExpirations()
            turboAdapter.reloadExpirations()

            listToUpdate.setItemChecked(selected, true)
            setSelectedExpiration(listToUpdate.adapter.getItem(selected) as Expiration)
        }

        val gradientBinaryView = expireView.findViewById<View>(R.id.gradient_view)
        val gradientTurboView = expireView.findViewById<View>(R.id.gradient_turbo_view)

        attachGradientScroll(binaryList, gradientBinaryView)
        attachGradientScroll(turboList, gradientTurboView)
    }

    /**
     * Syncs again after registering, so changes the manager made while this controller was
     * detached are picked up.
     */
    fun attach() {
        expirationManager.addSlotsListener(refreshListener)
        expirationManager.addSlotListener(selectionListener)
        syncSelection()
    }

    /**
     * Pair with attach so the manager stops calling back into these views.
     */
    fun detach() {
        expirationManager.removeSlotsListener(refreshListener)
        expirationManager.removeSlotListener(selectionListener)
    }

    fun show() {
        popup.showLeftOf(anchorView)
    }

    fun hide() {
        popup.dismiss()
    }

    fun isShowing() = popup.isShowing

    /**
     * fromPercent is shown on the turbo label and toPercent on the other header label.
     */
    fun updateHeaderLabels(fromPercent: Int, toPercent: Int) {
        setLabelText(turboLabel, R.string.min_1_5, fromPercent)
        setLabelText(headerLabel, R.string.min_15_60, toPercent)
    }

    /**
     * Only the header label and the binary list are hidden; the turbo list and its label stay
     * visible.
     */
    fun setContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        headerLabel.visibility = visibility
        binaryList.visibility = visibility
    }

    private fun setLabelText(textView: TextView, stringResId: Int, percent: Int) {
        if (showPercent) {
            // With percent 5, the label's string is followed by a white bold "5%"; the "%%" in the
            // format yields a literal percent sign.
            textView.text = fromHtml(String.format("%s <font color=#FFFFFF><b>%s%%</font>", context.getString(stringResId), percent))
        } else {
            textView.text = context.getString(stringResId)
        }
    }

    private fun fromHtml(source: String): Spanned {
        // API 24 and later take an explicit mode; older versions only have the single-argument
        // form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }
    }

    private fun attachGradientScroll(listView: ListView, gradientView: View) {
        listView.setOnScrollListener(GradientScrollListener(listView, gradientView))
    }

    /**
     * Both lists are unchecked first, so at most one row across the two lists stays checked. The
     * manager's active config follows the list the row belongs to.
     */
    private fun selectListItem(listView: ListView, optionType: DealBin.OptionType, position: Int) {
        turboList.setItemChecked(turboList.checkedItemPosition, false)
        binaryList.setItemChecked(binaryList.checkedItemPosition, false)

        expirationManager.activeConfig = expirationManager.getConfigFor(optionType)

        listView.setItemChecked(position, true)
    }

    /**
     * Does nothing when the value is unchanged. A null value is still stored and fires
     * selectionCallback, but the manager's selected slot keeps its old value.
     */
    private fun setSelectedExpiration(expiration: Expiration?) {
        if (selectedExpiration != expiration) {
            selectedExpiration = expiration
            if (expiration != null) {
                //Notify application about changed selection:
                expirationManager.selectedSlot = expiration
            }
            selectionCallback?.invoke()
        }
    }

    /**
     * Rebuilds both lists from the manager and checks the row matching the manager's selected slot
     * in the list for the active config type. If the type is neither turbo nor binary, turbo row 0
     * is used.
     */
    private fun syncSelection() {
        turboAdapter.reloadExpirations()
        binaryAdapter.reloadExpirations()

        var selected = 0
        var listToUpdate = turboList

        if (expirationManager.activeConfig.type == DealBin.OptionType.turbo) {
            selected = turboAdapter.getPosition(expirationManager.selectedSlot)
            listToUpdate = turboList
        } else if (expirationManager.activeConfig.type == DealBin.OptionType.binary) {
            selected = binaryAdapter.getPosition(expirationManager.selectedSlot)
            listToUpdate = binaryList
        }

        // getPosition returns -1 when the manager's selected slot is not in the reloaded list, so
        // the first row is used instead. For example, a slot that is no longer offered falls back
        // to row 0.
        if (selected == -1) {
            selected = 0
        }

        selectListItem(listToUpdate, expirationManager.activeConfig.type, selected)
        setSelectedExpiration(listToUpdate.adapter.getItem(selected) as Expiration)
    }

    /**
     * Shows the gradient while more rows lie below the visible area, and hides it once the last
     * row is fully inside the list.
     */
    private class GradientScrollListener(private val listView: ListView, private val gradientView: View) : AbsListView.OnScrollListener {

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            // For example, first 5, visible 4 and total 9 means the last item is on screen. The
            // last child's bottom is then checked against the list height, because that row may be
            // only partly visible.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                val lastVisibleView = listView.getChildAt(visibleItemCount - 1)
                if (lastVisibleView != null && lastVisibleView.bottom <= view.height) {
                    gradientView.visibility = View.GONE
                } else {
                    gradientView.visibility = View.VISIBLE
                }

            } else {
                gradientView.visibility = View.VISIBLE
            }
        }

        override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

        }
    }

    /**
     * Each instance lists only the slots of the manager's config for its own option type.
     */
    private inner class ExpirationAdapter(private val optionType: DealBin.OptionType) : ArrayAdapter<Expiration>(context, R.layout.adapter_item_multiplier) {

        fun reloadExpirations() {
            // The adapter is cleared before slots are added, so a reload replaces the rows rather
            // than appending to them.
            clear()
            addAll(expirationManager.getSlots(expirationManager.getConfigFor(optionType)))
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            val holder: ViewHolder
            // A recycled row carries its ViewHolder in its tag, so it is inflated only when no
            // view is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_multiplier, parent, false)
                holder = ViewHolder(convertView as CheckedRobotoTextView)
            } else {
                holder = convertView.tag as ViewHolder
            }

            val item = getItem(position)!!
            // Each row shows only the slot's start time, formatted with the shared TIME_FORMAT.
            holder.textView.text = Expiration.TIME_FORMAT.format(item.startTime)

            return holder.textView
        }

        private inner class ViewHolder(val textView: CheckedRobotoTextView) {

            init {
                // Storing the holder in the view's tag is what lets getView read it back from a
                // recycled view.
                textView.tag = this
            }
        }

    }

}
