/*
 * Drives MenuItemFullscreenFragment. It turns menu items into content fragments through
 * MenuItemsProvider and hands them to the view. While alive, it registers itself with
 * FullscreenController as the header listener, so header string ids from the controller update the
 * view's title. The listener is set in attachView and cleared in onDestroy.
 */
package com.solritra.broker.modules.v2.trading.fullscreen

import androidx.annotation.StringRes
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.menu.registry.MenuItemsProvider
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem

class FullscreenPresenter(private val menuItemProvider: MenuItemsProvider,
                            private val fullScreenHeaderUseCase: FullscreenController)
    : BasePresenter<MenuItemFullscreenFragment>() {
    override fun onDestroy() {
        // Unregisters before teardown so the controller no longer calls into a destroyed
        // presenter.
        fullScreenHeaderUseCase.setListener(null)
        super.onDestroy()
    }

    override fun attachView(view: MenuItemFullscreenFragment) {
        super.attachView(view)
        fullScreenHeaderUseCase.setListener(this::setHeader)
    }

    private fun setHeader(@StringRes headerId: Int) {
        // Header changes that arrive with no view attached are dropped.
        view?.setHeaderText(headerId)
    }

    /**
     * Shows the menu item whose fragment tag is tag; an unknown tag shows nothing.
     */
    fun presentTag(tag: String) {
        menuItemProvider.getMenuItems().firstOrNull { it.getFragmentTag() == tag }?.let { showMenuItem(it) }
    }

    fun showMenuItem(menuItem: MasterDetailMenuItem) {
        whenReady {
            val content = menuItemProvider.createMenuFragment(menuItem)
            // Throws if the provider's content carries no fragment.
            view?.showFragment(content.fragment!!)
        }
    }
}
