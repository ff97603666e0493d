/*
 * Shows FAQ categories as tabs above a view pager whose pages come from FaqPagerAdapter, and sends
 * taps on its support and close buttons to the presenter. The presenter calls showFaqs once the
 * manager has loaded data. Each call rebuilds the tabs and the adapter. The pager and the tab
 * layout are linked both ways, so swiping and tapping stay in step.
 */
package com.solritra.broker.modules.profile.faq

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Faq
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter
import kotlinx.android.synthetic.main.fragment_faq.*
import kotlinx.android.synthetic.main.fragment_faq.view.*

@RequiresPresenter(FaqFragmentPresenter::class)
class FaqFragment : BaseFragment<FaqFragmentPresenter>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_faq, container, false)
        view.support_button.apply {
            setOnClickListener { presenter.openToolbarDestination() }
        }
        view.close_image.apply {
            setOnClickListener { presenter.hideLeftPanel() }
        }
        return view
    }

    fun showFaqs(collection: Collection<Faq>) {
        // Clearing first keeps a repeated load from adding the same tabs again.
        if (tabLayout.tabCount > 0) {
            tabLayout.removeAllTabs()
        }
        collection.forEach {
            val tab = tabLayout.newTab()
            tab.text = it.name
            tabLayout.addTab(tab)
        }

        // After the loop the tab count equals the collection size, and that count becomes the
        // pager's page count.
        val tabCount = tabLayout.tabCount
        val faqPagerAdapter = FaqPagerAdapter(childFragmentManager, tabCount, collection)
        viewPager.apply {
            adapter = faqPagerAdapter
            // The fragment's tab layout, not a child of the pager
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(this@FaqFragment.tabLayout))
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab tap moves the pager to the page at the same index. The ?. skips this when
                // viewPager resolves to null.
                viewPager?.apply {
                    currentItem = tab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
