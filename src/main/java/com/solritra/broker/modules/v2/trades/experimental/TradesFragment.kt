/*
 * Fragment that shows the trades list and acts as the TradesView for a presenter created through
 * TradesPresenterProvider. onViewCreated builds the adapter, the sticky-header layout manager, the
 * item decoration and the animator, and wires the deposit and retry buttons. The presenter
 * switches the screen between loading, list, empty and error by calling the matching show methods.
 * Each of those methods makes one of the four views visible and hides the other three. Content
 * arrives through updateDeals, and the scroll listener asks the presenter for more deals when the
 * user scrolls down to the end.
 */
package com.solritra.broker.modules.v2.trades.experimental

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.dealitem.DealItemList
import com.solritra.broker.dealitem.DealsDiffCallback
import com.solritra.broker.modules.cashier.CashierActivity
import com.solritra.broker.views.ProgressButton
import com.solritra.tournaments.R

class TradesFragment : BaseFragment<TradesPresenter>(), TradesView {

    /**
     * Assigned in onViewCreated; scrollListener and scrollToPosition read it, so they must not run
     * before the view exists.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var tradesAdapter: TradesAdapter

    companion object

    /**
     * Example while scrolling down (dy > 0): childCount 4, first visible position 6 and itemCount
     * 10 give 6 + 4 = 10 >= 10, so startLoadingDeals is called. pastVisiblesItems >= 0 excludes
     * NO_POSITION (-1), and lists with fewer than 5 items never trigger it. The call repeats on
     * every qualifying scroll event.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (dy > 0) {
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()

                if (pastVisiblesItems + visibleItemCount >= totalItemCount) {
                    //End of list
                    if (pastVisiblesItems >= 0 && totalItemCount >= 5) {
                        getPresenter().startLoadingDeals()
                    }
                }
            }
        }
    }

    override fun showLoading() {
        requireView().findViewById<ProgressBar>(ViewIds.dealsLoadingProgress).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.tradesListErrorView).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.tradesView).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.emptyView).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the factory is in place before onViewCreated calls getPresenter.
        setPresenterFactory(TradesPresenterProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trades, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts on an empty list; real content arrives through updateDeals.
        val deals = DealItemList()
        val controller = getPresenter().tradesController
        tradesAdapter = TradesAdapter(deals, controller)
        // StickyHeaderLayoutManager wraps the list in a frame that takes over its id, so the list is kept here.
        val list = requireView().findViewById<RecyclerView>(ViewIds.tradesRecyclerView)
        list.adapter = tradesAdapter

        // The adapter is passed as the HeaderQualifier, so items whose type is 0 stay pinned.
        layoutManager = StickyHeaderLayoutManager(requireContext(), tradesAdapter)
        list.layoutManager = layoutManager
        list.addOnScrollListener(scrollListener)
        list.addItemDecoration(TradesItemDecoration(requireContext()))

        requireView().findViewById<Button>(ViewIds.makeDepositButton).setOnClickListener{
            CashierActivity.openBonusBanner(requireContext())
        }

        requireView().findViewById<ProgressButton>(ViewIds.tryAgainButton).setOnClickListener{
            // Retry goes back to the presenter's full loadDeals rather than the paging call used
            // by the scroll listener.
            getPresenter().loadDeals()
        }

        list.itemAnimator = DealItemAnimator()
    }

    override fun showDeals() {
        requireView().findViewById<ProgressBar>(ViewIds.dealsLoadingProgress).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.tradesListErrorView).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.tradesView).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.emptyView).visibility = View.GONE
    }

    override fun showEmpty() {
        // Empties the adapter's current list object in place and forces a full rebind, whereas
        // clearDeals swaps in a new empty list.
        tradesAdapter.deals.clear()
        tradesAdapter.notifyDataSetChanged()
        requireView().findViewById<ProgressBar>(ViewIds.dealsLoadingProgress).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.tradesListErrorView).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.tradesView).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.emptyView).visibility = View.VISIBLE
    }

    override fun showError() {
        requireView().findViewById<ProgressBar>(ViewIds.dealsLoadingProgress).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.tradesListErrorView).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.tradesView).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.emptyView).visibility = View.GONE
    }

    override fun updateDeals(dealList: DealItemList) {
        // The diff is computed from the old list to the new one, then the adapter is given the new
        // list before the updates are dispatched, because the RecyclerView reads items and counts
        // from the adapter as it applies them.
        val diffResult = DiffUtil.calculateDiff(DealsDiffCallback(tradesAdapter.deals, dealList))
        tradesAdapter.deals = dealList
        diffResult.dispatchUpdatesTo(tradesAdapter)
    }

    override fun clearDeals() {
        tradesAdapter.deals = DealItemList()
        tradesAdapter.notifyDataSetChanged()
    }

    override fun scrollToPosition(position: Int) {
        // Offset 0 aligns the item's top with the top edge of the list.
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
