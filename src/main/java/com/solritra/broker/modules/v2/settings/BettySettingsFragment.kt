/*
 * Shows the settings menu as a RecyclerView list filled by BettySettingsPresenter. onCreate
 * installs a factory that takes the presenter from the application's subcomponent, and
 * onViewCreated attaches the adapter to the list. Taps go from the adapter to onItemClick and on
 * to the presenter, and the presenter sends rows back through showItems.
 */
package com.solritra.broker.modules.v2.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.menu.adapter.MenuAdapter
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.broker.menu.adapter.MenuItemDecoration
import com.solritra.broker.MainApplication
import com.solritra.tournaments.R

class BettySettingsFragment : BaseFragment<BettySettingsPresenter>(), BettySettingsView {
    private val adapter: MenuAdapter

    init {
        // The adapter is built once per fragment instance and outlives view recreation; row clicks
        // come back through onItemClick.
        adapter = MenuAdapter(MenuItemHolderFactory, MenuItemBinder, this::onItemClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenterFactory(PresenterProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.betty_settings_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The RecyclerView is inflated anew in onCreateView, so each new view gets exactly one
        // decoration.
        requireView().findViewById<RecyclerView>(ViewIds.bettySettingsList).addItemDecoration(MenuItemDecoration(requireContext()))
        requireView().findViewById<RecyclerView>(ViewIds.bettySettingsList).adapter = adapter
    }

    fun onItemClick(item: MenuItem) {
        presenter.onItemClick(item)
    }

    override fun showItems(items: List<MenuItem>) {
        adapter.setItems(items)
        // The whole list is replaced on each call, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    object PresenterProvider : nucleus.factory.PresenterFactory<BettySettingsPresenter> {
        override fun createPresenter(): BettySettingsPresenter {
            return MainApplication.getAppInstance().subcomponent.getBettySettingsPresenter()
        }
    }
}
