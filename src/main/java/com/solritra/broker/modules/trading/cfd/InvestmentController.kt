/*
 * Runs a popup that lists investment amounts: up to five user-entered custom values first,
 * followed by the standard amounts `currencyRepository` gives for the asset at
 * `getSelectedAsset(0)`. Custom values are kept per account kind, tournament or regular, as a JSON
 * list of longs in `preferences`. They are read back by `loadInvestments`, and regular ones are
 * trimmed to the asset's limits. Typed entries, row clicks and remove buttons all change
 * `customInvestments`, save it, then rebuild the adapter through `refreshInvestments`. That
 * rebuild picks a row to select and writes its value to `preferences.investmentValue`. The
 * constructor registers currency and account-type listeners, so `unsubscribe` must be called once
 * the popup is no longer used.
 */
package com.solritra.broker.modules.trading.cfd

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.solritra.broker.MainApplication
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.CurrencyLimits
import com.solritra.broker.views.CheckedRobotoTextView
import com.solritra.broker.views.MarginPopupWindow
import com.solritra.tournaments.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class InvestmentController(
    private val investmentView: View,
    private val anchorView: View
) {
    private val context: Context = anchorView.context
    /**
     * Ordered newest first and capped at `MAX_CUSTOM_INVESTMENTS`. The adapter's view types rely
     * on these values sitting at the front of the list.
     */
    private val customInvestments = ArrayList<Long>()
    private val gson = Gson()
    /**
     * Receives the formatted minimum or maximum message when a typed amount falls outside the
     * asset's limits.
     */
    var errorListener: ((text: String) -> Unit)? = null
    private val width: Int = context.resources.getDimensionPixelOffset(R.dimen.deals_fragment_width)
    private val popup = MarginPopupWindow(investmentView, width, ViewGroup.LayoutParams.WRAP_CONTENT)
    var dismissListener: (() -> Unit)? = null
    var selectionListener: ((item: InvestmentItem) -> Unit)? = null
    @Inject
    lateinit var tabManager: AssetManager
    @Inject
    lateinit var preferences: TradingPreferences
    @Inject
    lateinit var moneyFormatter: CurrencyFormatter
    @Inject
    lateinit var accountTypeManager: AccountManager
    @Inject
    lateinit var currencyRepository: CurrencyLimits
    /**
     * Rebuilds the list from the current custom values when the currency limits report a change.
     * The stored custom values are not reloaded here.
     */
    private val currencyListener: () -> Unit = {
        refreshInvestments()
    }
    /**
     * A switch between tournament and regular accounts changes which stored list applies, so that
     * list is reloaded before the rows are rebuilt.
     */
    private val accountTypeListener: AccountManager.AccountTypeListener =
        object : AccountManager.AccountTypeListener {
            override fun onAccountTypeChanged(
                oldType: String,
                newType: String
            ) {
                loadInvestments()
                refreshInvestments()
            }
        }
    private val adapter = InvestmentEditAdapter()
    /**
     * Changed only through `selectInvestment`. It may point to an item that the adapter has since
     * cleared.
     */
    var selectedInvestment: com.solritra.broker.modules.trading.cfd.InvestmentController.InvestmentItem? =
        null
        private set
    private val listView = investmentView.findViewById<ListView>(R.id.viewInvestmentList)
    val isPopupShowing: Boolean
        get() = popup.isShowing

    fun dismiss() {
        popup.dismiss()
    }

    fun showPopup() {
        popup.showLeftOf(anchorView)
    }

    /**
     * Removes the two listeners registered in `init`. Without this call, currency or account
     * changes keep reaching this controller.
     */
    fun unsubscribe() {
        currencyRepository.removeCurrencyListener(currencyListener)
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
    }

    fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(investmentView.windowToken, 0)
    }

    private fun clearAdapter() {
        adapter.clear()
    }

    /**
     * Stores the whole list as JSON. Tournament accounts save under a separate preference, so the
     * two account kinds never share custom values.
     */
    private fun saveInvestments() {
        val json = gson.toJson(customInvestments)
        if (accountTypeManager.isTournament()) {
            preferences.setCustomTournamentValues(json)
        } else {
            preferences.setCustomInvestmentValues(json)
        }
    }

    private fun loadInvestments() {
        val json = if (accountTypeManager.isTournament())
                preferences.customTournamentValues
            else preferences.customInvestmentValues
        // A missing or empty preference can leave `customs` null. Both branches below check for
        // that and leave the list empty.
        val customs = gson.fromJson<List<Long>>(json, investmentListType)
        customInvestments.clear()
        // Tournament values are kept as stored. Regular values are dropped unless they fall inside
        // the selected asset's inclusive min and max. With no selected asset, nothing is kept at
        // all.
        if (accountTypeManager.isTournament()) {
            if (null != customs) customInvestments.addAll(customs)
        } else {
            val asset = tabManager.getSelectedAsset(0)
            var inRange: List<Long> = ArrayList()
            if (null != asset && null != customs) {
                val filter = AmountRangeFilter(asset, this, customs)
                inRange = customs.filter { filter.isInRange(it) }
            }
            customInvestments.addAll(inRange)
        }
    }

    /**
     * A null item still clears `selectedInvestment`, but it neither saves a preference nor
     * notifies `selectionListener`.
     */
    fun selectInvestment(item: InvestmentItem?) {
        selectedInvestment = item
        if (null != item) {
            preferences.investmentValue = item.value
            selectionListener?.invoke(item)
        }
    }

    /**
     * Each call rebuilds the rows and, when there is at least one amount, selects one. This writes
     * `preferences.investmentValue` and fires `selectionListener` on every refresh.
     */
    private fun populateAdapter(currencies: List<Long>) {
        for (currency in currencies) {
            val formatted = moneyFormatter.formatAccountCompact(currency)
            adapter.addAll(InvestmentItem(formatted, currency))
        }
        // Select one value
        if (currencies.isNotEmpty()) {
            // The saved value is matched against the new list, so the previous choice survives a
            // rebuild whenever its amount is still offered.
            val selectedIndex = findSelectedIndex(preferences.investmentValue, currencies)
            val formatted = moneyFormatter.formatAccountCompact(currencies[selectedIndex])
            selectInvestment(InvestmentItem(formatted, currencies[selectedIndex]))
            adapter.setSelectedPosition(selectedIndex)
        }
    }

    /**
     * Returns the position of `currency` in `currencies`, or the middle position when no match is
     * found. For example, five entries fall back to index 2.
     */
    private fun findSelectedIndex(currency: Long, currencies: List<Long>): Int {
        val max = accountTypeManager.balance
        val index = currencies.indexOf(currency)
        // In a tournament, a saved amount above the balance is replaced by the last entry that the
        // balance can cover, searching from the end of the list.
        val selectedIndex: Int = if (accountTypeManager.isTournament() && currency > max) {
            var result = -1
            val iterator = currencies.listIterator(currencies.size)
            while (iterator.hasPrevious()) {
                val previousItem = iterator.previous()
                if (previousItem <= max) {
                    // After `previous()` returns an element, `nextIndex()` is that element's own
                    // index. For example, with [100, 500, 1000], a balance of 600 and a saved
                    // 2000, 1000 is skipped and 500 matches, giving 1.
                    result = iterator.nextIndex()
                    break
                }
            }
            result
        } else {
            index
        }
        return if (selectedIndex == -1) currencies.size / 2 else selectedIndex
    }

    /**
     * The new value goes to the front. When the list grows to six, index 5, the oldest value, is
     * dropped. The list is then saved and the rows rebuilt, so the new value shows as the first
     * row.
     */
    private fun addToRecent(investment: Long) {
        customInvestments.add(0, investment)
        if (customInvestments.size > MAX_CUSTOM_INVESTMENTS) {
            customInvestments.removeAt(MAX_CUSTOM_INVESTMENTS)
        }
        saveInvestments()
        refreshInvestments()
    }

    /**
     * `position` comes from `TextEditHolder`, so only custom rows reach this. If the removed row
     * was selected and rows remain, selection moves to the first row.
     */
    private fun removeItem(position: Int) {
        val item = adapter.getItem(position)
        val itemValue = item?.value
        customInvestments.remove(itemValue)
        adapter.remove(item)
        if (item?.value == selectedInvestment?.value && !adapter.isEmpty) {
            selectInvestment(adapter.getItem(0))
            listView.setItemChecked(0, true)
        }
        saveInvestments()
        refreshInvestments()
    }

    /**
     * Does nothing while no asset is selected, so the rows from the previous asset stay on screen.
     */
    fun refreshInvestments() {
        val asset = tabManager.getSelectedAsset(0)
        if (asset != null) {
            clearAdapter()
            // The custom values come first, which puts them at adapter positions 0 to
            // `customInvestments.size - 1`.
            val investments: MutableList<Long> = ArrayList(customInvestments)
            investments.addAll(currencyRepository.getAmounts(asset))
            populateAdapter(investments)
        }
    }

    /**
     * Reformats each title, for example after the currency format changes, and then rebuilds the
     * rows. The rebuild formats every value again anyway.
     */
    fun refreshTitles() {
        val count = adapter.count
        for (i in 0 until count) {
            val item = adapter.getItem(i)
            if (item != null) {
                item.title = moneyFormatter.formatAccountCompact(item.value)
            }
        }
        refreshInvestments()
    }

    /**
     * A value counts as new only if it is neither a standard amount for the selected asset nor
     * already a custom value. This keeps duplicates out of `customInvestments`.
     */
    private fun isNewAmount(amount: Long): Boolean {
        val asset = tabManager.getSelectedAsset(0)
        if (asset != null) {
            if (currencyRepository
                    .getAmounts(asset).contains(amount) || customInvestments
                    .contains(amount)
            ) return false
        } else {
            if (customInvestments.contains(amount)) return false
        }
        return true
    }

    /**
     * With no selected asset there are no limits to check, so any amount passes. A failure reports
     * only the first bound that was crossed.
     */
    private fun isWithinLimits(amount: Long): Boolean {
        val asset = tabManager.getSelectedAsset(0)
        if (asset != null) {
            val minimumAmount = currencyRepository.getMinAmount(asset)
            val maximumAmount = currencyRepository.getMaxAmount(asset)
            if (amount < minimumAmount) {
                errorListener?.invoke(
                    String.format(
                        context.getString(R.string.the_minimum_amount),
                        moneyFormatter.formatAccountCompact(minimumAmount)
                    )
                )
                return false
            } else if (amount > maximumAmount) {
                errorListener?.invoke(
                    String.format(
                        context.getString(R.string.the_maximum_amount),
                        moneyFormatter.formatAccountCompact(maximumAmount)
                    )
                )
                return false
            }
        }
        return true
    }

    /**
     * Known values are only selected, not re-added. A new value is saved first, so the rebuilt
     * list already contains it when `selectAmount` searches.
     */
    private fun applyAmount(amount: Long) {
        if (isNewAmount(amount)) {
            addToRecent(amount)
        }
        selectAmount(amount)
        dismiss()
    }

    /**
     * Selects the first row whose value equals `amount`. If nothing matches, the current selection
     * is kept.
     */
    private fun selectAmount(amount: Long) {
        val count = adapter.count
        for (i in 0 until count) {
            val item = adapter.getItem(i)
            if (null != item && item.value == amount) {
                selectInvestment(item)
                adapter.setSelectedPosition(i)
                break
            }
        }
    }

    /**
     * Uses two view types. Custom values get an editable row with a remove button, and standard
     * amounts get a plain text row.
     */
    private inner class InvestmentEditAdapter : ArrayAdapter<InvestmentItem?>(
        context,
        R.layout.adapter_item_investment
    ) {
        /**
         * Only the background highlight in `getView` reads this. The click handler in `init` and
         * `populateAdapter` both keep it in step with `selectedInvestment`.
         */
        private var mSelectedPosition = 0
        fun setSelectedPosition(position: Int) {
            mSelectedPosition = position
        }

        override fun getViewTypeCount(): Int {
            return 2
        }

        override fun getItemViewType(position: Int): Int {
            // This relies on the custom values being at the front of the list, as
            // `refreshInvestments` builds it. Type 1 is custom and type 0 is standard.
            return if (position < customInvestments.size) 1 else 0
        }

        /**
         * A recycled `convertView` always belongs to the same view type, so its tag can be cast to
         * that type's holder.
         */
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val item = getItem(position)
            val viewType = getItemViewType(position)
            return when (viewType) {
                0 -> {
                    var viewHolder: ViewHolder? = null
                    if(null == convertView) {
                        val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_item_multiplier, parent, false)
                        viewHolder = ViewHolder(itemView as CheckedRobotoTextView)
                    } else {
                        viewHolder = convertView.tag as ViewHolder
                    }
                    viewHolder.textView.text = item?.title
                    viewHolder.textView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (position == mSelectedPosition) R.color.colorWhite5 else R.color.transparent
                        )
                    )
                    viewHolder.textView
                }
                else -> {
                    var holder : TextEditHolder? = null
                    if(null == convertView) {
                        val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_item_investment, parent, false)
                        holder = TextEditHolder(itemView as ViewGroup)
                    } else {
                        holder = (convertView.tag as TextEditHolder)
                    }
                    // The position is refreshed on every bind, so the remove button deletes the
                    // row now shown, not the row the view was first created for.
                    holder.position = position
                    holder.textView.text = item?.title
                    holder.layout.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (position == mSelectedPosition) R.color.colorWhite5 else R.color.transparent
                        )
                    )
                    holder.layout
                }
            }
        }

        private inner class ViewHolder(textView: CheckedRobotoTextView) {
            val textView: CheckedRobotoTextView

            init {
                this.textView = textView
                this.textView.tag = this
            }
        }

        inner class TextEditHolder(val layout: ViewGroup) {
            val textView: CheckedRobotoTextView
            var position: Int = 0

            init {
                textView = layout.findViewById<CheckedRobotoTextView>(R.id.investmentValue)
                layout.tag = this
                val remove = layout.findViewById<ImageView>(R.id.removeInvestment)
                // Reads `position` when clicked, not when the listener is created.
                remove.setOnClickListener { removeItem(position) }
            }
        }
    }

    /**
     * `title` can change because `refreshTitles` reformats it in place. `value` is the amount in
     * the units the formatter and the limits use.
     */
    class InvestmentItem(var title: String, val value: Long)

    init {
        /**
         * Injection must run before anything below touches the injected managers, preferences or
         * formatter.
         */
        MainApplication.getAppInstance().getSubcomponent().inject(this)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            selectInvestment(adapter.getItem(position))
            adapter.setSelectedPosition(position)
        }
        currencyRepository.addCurrencyListener(currencyListener)
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        /**
         * The stored values are loaded before the first refresh, so the initial rows already
         * include the custom values.
         */
        loadInvestments()
        refreshInvestments()
        val editInvestment = investmentView.findViewById<EditText>(R.id.editInvestment)
        /**
         * Handles Search, Done or a hardware Enter press. It returns true so the editor action
         * counts as consumed.
         */
        editInvestment.setOnEditorActionListener { _, actionId: Int, event: KeyEvent? ->
            val isEnterClicked = event != null && event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_ENTER
            // Enter is checked only on key-down, so a single press is not handled twice for its
            // down and up events.
            if (actionId != EditorInfo.IME_ACTION_SEARCH &&
                actionId != EditorInfo.IME_ACTION_DONE &&
                !isEnterClicked
            ) {
                return@setOnEditorActionListener false
            }
            val bet = editInvestment.text.toString()
            if (bet.isNotEmpty()) {
                // The input is read as a decimal, multiplied by 100 and rounded. For example,
                // "12.5" becomes 1250. Text that cannot be parsed yields null and is ignored.
                val integerBet = bet.toDoubleOrNull()?.times(100)?.let { Math.round(it) }
                if (integerBet != null && isWithinLimits(integerBet)) {
                    applyAmount(integerBet)
                }
                // The field is cleared even when the amount was rejected, in which case the limit
                // message has already gone to `errorListener`.
                editInvestment.text.clear()
            }
            hideKeyboard()
            true
        }

        val gradientView = investmentView.findViewById<View>(R.id.gradient_view)
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // The gradient is hidden only when the last row is visible and its bottom edge
                // fits inside the list.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // `getChildAt` counts from the first visible child, so `visibleItemCount - 1`
                    // is the last row shown on screen.
                    val currentView = listView.getChildAt(visibleItemCount - 1)
                    if (currentView != null && currentView.bottom <= view.height) {
                        gradientView.visibility = View.GONE
                    } else {
                        gradientView.visibility = View.VISIBLE
                    }
                } else {
                    gradientView.visibility = View.VISIBLE
                }
            }
        })
        popup.setOnDismissListener {
            dismissListener?.invoke()
        }
    }

    companion object {
        private const val MAX_CUSTOM_INVESTMENTS = 5
        /**
         * Gives Gson the element type of the saved list, which a plain class literal would lose at
         * runtime.
         */
        private val investmentListType = object : TypeToken<ArrayList<Long>>() {}.type
    }
}
