package com.solritra.broker.modules.trading.toolbar.components.menu

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import nucleus.factory.RequiresPresenter
import nucleus.view.NucleusLayout

/**
 * The toolbar's menu button. The menu is open while the trading screen holds its fragment
 * (tagged "MenuFragment" by TradingActivity.showMenu).
 */
@RequiresPresenter(MenuToolbarViewPresenter::class)
class MenuToolbarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : NucleusLayout<MenuToolbarViewPresenter>(context, attrs, defStyleAttr) {
    init {
        setOnClickListener {
            val menu = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("MenuFragment")
            presenter?.onMenuClicked(menu != null && menu.isAdded)
        }
    }
}
