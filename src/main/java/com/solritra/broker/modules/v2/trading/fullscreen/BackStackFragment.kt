package com.solritra.broker.modules.v2.trading.fullscreen

import com.solritra.broker.base.BaseFragment
import com.solritra.broker.ui.onBackPressed

open class BackStackFragment<T : nucleus.presenter.Presenter<*>> : BaseFragment<T>() {
    // true when the child back stack has more than one entry and the press was taken here
    open fun handleBackPress(): Boolean =
            (childFragmentManager.backStackEntryCount > 1).also {
                // The child manager gets the press first; popBackStack() runs only when it did not handle it.
                if (it && !childFragmentManager.onBackPressed()) childFragmentManager.popBackStack()
            }
}
