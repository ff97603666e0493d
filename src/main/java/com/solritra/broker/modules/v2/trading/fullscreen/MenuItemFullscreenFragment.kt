/*
 * Full-screen container for one MasterDetailMenuItem. The item travels in the arguments, and on
 * first view creation the presenter from PresenterProvider builds the item's content and calls
 * back showFragment. The header starts as the item name, and the presenter can later replace it
 * with ids from the controller. The back button pops this fragment from its parent manager, while
 * the inherited handleBackPress handles the child back stack.
 */
package com.solritra.broker.modules.v2.trading.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem
import com.solritra.tournaments.R

class MenuItemFullscreenFragment : BackStackFragment<FullscreenPresenter> () {

    companion object {
        @JvmStatic
        fun newInstance(menuItem: MasterDetailMenuItem): MenuItemFullscreenFragment {
            val fragment = MenuItemFullscreenFragment()
            val bundle = Bundle()
            // Although the key is "tag", it holds the whole serializable menu item, which the
            // menuItem getter reads back.
            bundle.putSerializable("tag", menuItem)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val menuItem: MasterDetailMenuItem
        get() = arguments?.getSerializable("tag") as MasterDetailMenuItem? ?: throw IllegalStateException("Tag is null")

    private fun closeFragment() {
        this.requireFragmentManager().popBackStack()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Sets the factory here so it is in place before onViewCreated asks for the presenter.
        setPresenterFactory(PresenterProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(com.solritra.tournaments.R.layout.fragment_fullscreen, container, false)

    fun showFragment(content: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        // Adds the content with no tag and no back-stack entry.
        transaction.add(R.id.content, content)
        transaction.commit()
    }

    fun setHeaderText(@StringRes stringRes: Int) {
        // Only valid while the view exists; calling it with no view throws.
        view!!.findViewById<TextView>(ViewIds.headerTextView).setText(stringRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuItem = menuItem
        // Content is requested on first creation only, because the restored child manager already
        // holds it.
        if (savedInstanceState == null) presenter.showMenuItem(menuItem)
        // Runs on every view creation, so after a restore the header shows the item name again.
        setHeaderText(menuItem.getName())

        view.findViewById<ImageView>(ViewIds.backView).setOnClickListener { closeFragment() }
    }

    private object PresenterProvider : nucleus.factory.PresenterFactory<FullscreenPresenter> {
        override fun createPresenter(): FullscreenPresenter {
            // The presenter comes from the application's subcomponent rather than being built
            // here.
            return MainApplication.getAppInstance().subcomponent.getFullscreenPresenter()
        }
    }
}
