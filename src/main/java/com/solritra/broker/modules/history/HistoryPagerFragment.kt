/*
 * Hosts the history pager and a close button, and leaves the choice of tools and the starting tab
 * to its presenter. The presenter calls showTools with the enabled tools and a tab index, and the
 * fragment then puts in a fresh HistoryPagerAdapter. The view must already exist when showTools is
 * called, because both lookups go through requireView.
 */
package com.solritra.broker.modules.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Config
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(HistoryPagerFragmentPresenter::class)
class HistoryPagerFragment : BaseFragment<HistoryPagerFragmentPresenter>() {

    companion object

    /**
     * A new adapter is built on every call. It uses childFragmentManager, so the page fragments
     * belong to this fragment.
     */
    fun showTools(enabledTools: List<Config.TradingTool>, tabPosition: Int) {
        requireView().findViewById<ViewPager>(ViewIds.historyPager).apply {
            adapter = HistoryPagerAdapter(childFragmentManager, requireContext(), enabledTools)
        }

        // This line runs after the adapter is set because ViewPager ignores currentItem while it
        // has no adapter. With an adapter, an out-of-range index is clamped into the page range.
        requireView().findViewById<ViewPager>(ViewIds.historyPager).currentItem = tabPosition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Closing is left to the presenter rather than handled in the view.
        requireView().findViewById<ImageView>(ViewIds.closeImage).setOnClickListener { getPresenter().dismiss() }
        super.onViewCreated(view, savedInstanceState)
    }
}
