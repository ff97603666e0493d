/*
 * Base fragment for a paged deal-history list: it inflates the history layout, sets up a vertical
 * RecyclerView with an animator and a scroll listener, and exposes view operations for its
 * presenter to call. Deals come in through showDeals, which switches between the empty-state
 * container and the list and passes the deals to the subclass's bindDeals. Scrolling near the end
 * calls back presenter.requestMoreDeals. The adapter must be installed through setAdapter after
 * the view exists, because getLastIndex and the scroll listener read it and several methods
 * dereference view with !!.
 */
package com.solritra.broker.modules.history

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.Error
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.cashier.CashierActivity
import com.solritra.broker.ui.DateFormatter
import com.solritra.broker.views.WrapContentLinearLayoutManager
import com.solritra.tournaments.R

abstract class HistoryFragmentBase<T : HistoryFragmentPresenterBase> : BaseFragment<T>() {

    /**
     * Null until setAdapter runs, so both getLastIndex and the scroll listener treat "no adapter"
     * as a case of its own.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Returns itemCount - 1. With no adapter this is 0, with an empty adapter -1, and with three
     * items 2. The presenter adds the new page size to this value to decide whether to show the
     * empty state.
     */
    fun getLastIndex(): Int {
        return adapter?.let {
            it.itemCount - 1
        } ?: 0
    }

    // Requests the next page when scrolling down close to the end of the list
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls can trigger paging, so scrolling back up never requests more.
            if (dy > 0) {
                val recycler = view!!.findViewById<RecyclerView>(ViewIds.recycler)
                // The cast depends on onViewCreated having installed this layout manager type.
                val layoutManager = recycler.layoutManager as WrapContentLinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                adapter?.let {
                    // Example: with 20 items, a request fires once the last visible position
                    // reaches 15. It fires again on every later downward scroll event while still
                    // within the last five positions.
                    if (lastVisibleItem >= it.itemCount - 5) {
                        presenter.requestMoreDeals()
                    }
                }
            }
        }
    }

    abstract fun <D : DealBase> bindDeals(deals: List<D>)

    abstract fun clearList()

    abstract fun setFormatters(moneyFormatter: CurrencyFormatter, dateFormatter: DateFormatter)

    /**
     * Read from the current configuration each time. The presenter loads deals only when this is
     * not portrait.
     */
    val orientation: Int
        get() = resources.configuration.orientation

    fun hideRecycler() {
        view!!.findViewById<RecyclerView>(ViewIds.recycler).visibility = View.GONE
    }

    fun showUnknownError() {
        // Null makes showErrors use the unknown-error string rather than server messages.
        showErrors(null)
    }

    fun showNoDeals() {
        view!!.findViewById<LinearLayout>(ViewIds.no_deals_label_container).visibility = View.VISIBLE
        hideRecycler()
    }

    fun setAddFundsVisible(visible: Boolean) {
        view!!.findViewById<Button>(ViewIds.add_funds).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A non-empty page hides the empty label, shows the list and binds the deals. An empty page
     * does the reverse and binds nothing.
     */
    fun <D : DealBase> showDeals(deals: List<D>) {
        if (!deals.isEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.no_deals_label_container).visibility = View.GONE
            view!!.findViewById<RecyclerView>(ViewIds.recycler).visibility = View.VISIBLE
            bindDeals(deals)
            val recycler = view!!.findViewById<RecyclerView>(ViewIds.recycler)
            recycler.scrollTo(recycler.scrollX + 1, recycler.scrollY)
        } else {
            view!!.findViewById<LinearLayout>(ViewIds.no_deals_label_container).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(ViewIds.recycler).visibility = View.GONE
        }
    }

    // A null list stands for an unknown error
    fun showErrors(errors: List<Error>?) {
        var message: CharSequence? = null
        if (errors != null) {
            val list = ArrayList<String?>()
            for (error in errors) {
                list.add(error.message)
            }
            if (!list.isEmpty()) {
                // Several messages are joined one per line, and a single message is used as is. An
                // empty error list leaves message null, so no snackbar appears.
                message = if (list.size > 1) TextUtils.join("\n", list) else list[0]
            }
        } else {
            message = getString(R.string.unknown_error)
        }
        // Skips the snackbar for a null message, or for one built only from empty strings.
        if (message != null && message.length > 0) {
            showSnackbar(message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemAnimator: SimpleItemAnimator = DefaultItemAnimator()
        itemAnimator.supportsChangeAnimations = true
        val recycler = view.findViewById<RecyclerView>(ViewIds.recycler)
        recycler.itemAnimator = itemAnimator
        // Vertical and not reversed. The scroll listener casts to this exact type.
        recycler.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler.addOnScrollListener(scrollListener)
        view.findViewById<Button>(ViewIds.add_funds).setOnClickListener {
            val context = this@HistoryFragmentBase.context
            if (context != null) {
                // Opens the cashier only while the fragment is attached to a context, passing
                // "traderoom" as the source.
                CashierActivity.openPayment(context, "traderoom")
            }
        }
    }

    /**
     * Keeps the adapter here for getLastIndex and paging, and also installs it on the list. It
     * must be called after the view is created.
     */
    fun <VH : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<VH>) {
        this@HistoryFragmentBase.adapter = adapter
        val recycler = view!!.findViewById<RecyclerView>(ViewIds.recycler)
        recycler.adapter = adapter
    }

}
