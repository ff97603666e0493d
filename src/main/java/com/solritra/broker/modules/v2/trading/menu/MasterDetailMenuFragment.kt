/*
 * The account menu dialog shows a list of items on one side and a detail fragment on the other.
 * onCreate installs the presenter factory, and onViewCreated then calls the presenter's
 * onViewReady. The presenter answers through the view methods: it fills the list, the user id and
 * the email, selects items and swaps detail fragments. A list click goes back to the presenter,
 * which can also ask the fragment to open the cashier.
 */
package com.solritra.broker.modules.v2.trading.menu

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.DismissAwareDialogFragment
import com.solritra.broker.modules.cashier.CashierActivity
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MenuAdapter
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem
import com.solritra.broker.ui.ViewUtils
import com.solritra.tournaments.R

class MasterDetailMenuFragment : DismissAwareDialogFragment<MasterDetailMenuPresenter>(), MasterDetailMenuView {

    /**
     * This is only set in setMenuItems, so setMenuItemSelected or selectMenuItem called before the
     * items arrive would throw.
     */
    private lateinit var adapter: MenuAdapter

    /**
     * The safe call drops a click if no presenter is attached.
     */
    private val itemClickListener: (MasterDetailMenuItem) -> Unit = {
        presenter?.onMenuItemClick(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is set here, before onViewCreated first reads presenter.
        setPresenterFactory(MasterDetailMenuPresenterFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_master_deail_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view already exists at this point, so presenter callbacks that use view!! can run
        // safely.
        presenter.onViewReady()
        view.findViewById<ImageView>(ViewIds.menuClose).setOnClickListener {
            ViewUtils.hideKeyboardForView(view)
            requireFragmentManager().popBackStack()
        }
    }

    override fun setMenuItems(menuItems: List<MasterDetailMenuItem>) {
        // Every call builds a fresh adapter, so a second call discards the earlier list and its
        // selection state.
        adapter = MenuAdapter(requireContext(), itemClickListener).apply { getMenuItems().addAll(menuItems) }
        view!!.findViewById<RecyclerView>(ViewIds.menuMastersRecycler).layoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(ViewIds.menuMastersRecycler).adapter = adapter
    }

    override fun showFragment(fragment: Fragment, fragmentTag: String) {
        addTaggedFragment(fragment, fragmentTag)
    }

    override fun setUserId(id: String) {
        // The id is inserted into the R.string.id_is format string instead of being shown bare.
        view!!.findViewById<TextView>(ViewIds.userId).text = getString(R.string.id_is, id)
    }

    override fun setUserEmail(email: String) {
        view!!.findViewById<TextView>(R.id.userEmail).text = email
    }

    override fun setMenuItemSelected(menuItem: MasterDetailMenuItem, selected: Boolean) {
        adapter.updateMenuItem(menuItem, selected)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun addTaggedFragment(fragment: Fragment, fragmentTag: String) {
        // Because this uses replace, only one detail fragment sits in menuContentContainer at a
        // time, and the tag lets it be found later.
        childFragmentManager.beginTransaction()
                .replace(R.id.menuContentContainer, fragment, fragmentTag)
                .commit()
    }

    override fun selectMenuItem(item: MasterDetailMenuItem) {
        adapter.selectMenuItem(item)
    }

    override fun openCashier(action: String) {
        // For example, the action "com.solritra.PAYOUT" opens the payout screen, while any other
        // string opens payment, both with the source label "menu".
        if (action == "com.solritra.PAYOUT") {
            CashierActivity.openPayout(requireContext(), "menu")
        } else {
            CashierActivity.openPayment(requireContext(), "menu")
        }
    }
}
