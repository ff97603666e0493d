/*
 * Shows two verification steps, email and documents, as custom-view tabs above a ViewPager, and
 * shows each step's icon when the presenter reports that step verified. Tabs and pager are kept in
 * step both ways: selecting a tab sets the pager's current item, and swiping the pager selects the
 * tab through TabLayoutOnPageChangeListener. The presenter comes from the application subcomponent
 * through PresenterProvider and can also move the pager with showPage. The tab title views and
 * icons are lateinit fields filled during onViewCreated, so calls from the presenter that touch
 * them need that step to have run.
 */
package com.solritra.broker.modules.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.ui.ViewUtils
import com.solritra.tournaments.R
import com.google.android.material.tabs.TabLayout
import nucleus.factory.PresenterFactory

class VerificationFragment : BaseFragment<VerificationFragmentPresenter>(), VerificationStepView {

    /**
     * Both colors hold -1 until onViewCreated resolves white and the half-white color; a selected
     * tab's title gets the first and an unselected one the second.
     */
    private var activeTabColor = -1
    private var inactiveTabColor = -1
    private lateinit var emailTitle: TextView
    private lateinit var documentsTitle: TextView
    private lateinit var emailIcon: ImageView
    private lateinit var documentsIcon: ImageView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is set here, before any view is created.
        setPresenterFactory(PresenterProvider)
    }

    open override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_verification, container, false)
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activeTabColor = ContextCompat.getColor(requireContext(), R.color.white)
        inactiveTabColor = ContextCompat.getColor(requireContext(), R.color.colorWhite50)
        // Tapping the support card goes to the presenter's onBackClicked, which reports
        // verification and closes the screen.
        requireView().findViewById<CardView>(ViewIds.support_background).setOnClickListener { getPresenter().onBackClicked() }
        setupTabs()
    }

    open override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupTabs() {
        val layout = requireView().findViewById<TabLayout>(ViewIds.tabLayout)
        addEmailTab(layout)
        addDocumentsTab(layout)
        // The pager is set up after both tabs are added because its adapter takes
        // tabLayout.tabCount, which is 2 at that point.
        setupViewPager(layout)
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) = Unit

            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = requireView().findViewById<ViewPager>(ViewIds.viewPager)
                view.currentItem = tab.position
                // Positions follow the order the tabs were added, 0 for email and 1 for documents;
                // any other position changes no color.
                when (tab.position) {
                    0 -> emailTitle.setTextColor(activeTabColor)
                    1 -> documentsTitle.setTextColor(activeTabColor)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Hides the keyboard of whatever view has focus when leaving a tab; with no
                // focused view, nothing is done.
                val currentFocus = activity?.currentFocus
                if (currentFocus != null) {
                    ViewUtils.hideKeyboardForView(currentFocus)
                }
                when (tab.position) {
                    0 -> emailTitle.setTextColor(inactiveTabColor)
                    1 -> documentsTitle.setTextColor(inactiveTabColor)
                }
            }

        })
    }

    private fun addEmailTab(layout: TabLayout) {
        val tab = layout.newTab()
        tab.setText(getString(R.string.electronic_mail))
        val emailContainer = layoutInflater.inflate(
            R.layout.view_email_documents_verification_tab,
            requireView().findViewById<LinearLayout>(ViewIds.container), false
        )
        emailTitle = emailContainer.findViewById(ViewIds.title)
        emailTitle.setText(getString(R.string.electronic_mail))
        emailIcon = emailContainer.findViewById(ViewIds.icon)
        tab.setCustomView(emailContainer)
        layout.addTab(tab)
    }

    private fun addDocumentsTab(layout: TabLayout) {
        val tab = layout.newTab()
        val docsContainer = layoutInflater.inflate(
            R.layout.view_email_documents_verification_tab,
            requireView().findViewById<LinearLayout>(ViewIds.container), false
        )
        documentsTitle = docsContainer.findViewById(ViewIds.title)
        documentsTitle.setText(getString(R.string.documents))
        documentsIcon = docsContainer.findViewById(ViewIds.icon)
        tab.setCustomView(docsContainer)
        layout.addTab(tab)
    }

    private fun setupViewPager(tabLayout: TabLayout) {
        val adapter =
            VerificationPagerAdapter(childFragmentManager, tabLayout.tabCount)
        requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
        // Pager swipes select the matching tab, which in turn runs the tab listener's color
        // changes.
        requireView().findViewById<ViewPager>(ViewIds.viewPager)
            .addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    }

    override fun showPage(page: Int) {
        // Selecting the page also selects its tab through the page-change listener.
        requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem = page
    }

    override fun setDocumentsVerified(state: Boolean) {
        // The icon is shown only for a verified step and is removed from the layout otherwise.
        documentsIcon.visibility = if (state) View.VISIBLE else View.GONE
    }

    override fun setEmailVerified(state: Boolean) {
        emailIcon.visibility = if (state) View.VISIBLE else View.GONE
    }

    private object PresenterProvider : PresenterFactory<VerificationFragmentPresenter> {
        override fun createPresenter(): VerificationFragmentPresenter =
            MainApplication.appInstance.subcomponent.verificationFragmentPresenter()
    }

    companion object
}
