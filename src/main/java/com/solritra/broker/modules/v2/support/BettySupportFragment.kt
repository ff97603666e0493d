/*
 * Shows the support menu as a list and forwards taps to the presenter. The fragment inflates the
 * list layout and attaches a MenuAdapter built from the support view holder factory and item
 * binder. Rows arrive from BettySupportPresenter through showItems. Taps go back through
 * onItemClick to the presenter, which obtains the presenter instance from the application's
 * subcomponent via the nested factory.
 */
package com.solritra.broker.modules.v2.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.modules.v2.menu.list.BettyMenuListItem
import com.solritra.broker.menu.adapter.MenuAdapter
import com.solritra.broker.menu.adapter.MenuItemDecoration
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.betty_settings_menu.*

class BettySupportFragment : BaseFragment<BettySupportPresenter>(), BettySupportView {

    // Created once per fragment instance. The method reference routes every row tap into
    // onItemClick.
    private val adapter: MenuAdapter = MenuAdapter(BettySupportViewHolderFactory, BettySupportItemBinder, ::onItemClick)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers the factory that supplies this fragment's presenter.
        setPresenterFactory(BettySupportPresenterFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.betty_settings_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bettySettingsList.addItemDecoration(MenuItemDecoration(requireContext()))
        bettySettingsList.adapter = adapter
    }

    override fun showItems(items: List<BettyMenuListItem>) {
        with(adapter) {
            setItems(items)
            // The whole list is redrawn after each update, with no per-item change notifications.
            notifyDataSetChanged()
        }
    }

    fun onItemClick(item: BettyMenuListItem) {
        getPresenter().onItemClick(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    internal object BettySupportPresenterFactory : nucleus.factory.PresenterFactory<BettySupportPresenter> {

        /**
         * Resolves the presenter from the application subcomponent each time the factory is asked.
         */
        override fun createPresenter(): BettySupportPresenter =
                MainApplication.getAppInstance().subcomponent.bettySupportPresenter()
    }

    companion object
}
