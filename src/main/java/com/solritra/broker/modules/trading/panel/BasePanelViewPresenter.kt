package com.solritra.broker.modules.trading.panel

import android.view.View
import com.solritra.broker.modules.trading.FragmentVisibilityManager
import f.e.c.a

abstract class BasePanelViewPresenter<T : View>() : a<T>() {
    /**
     * lateinit: reading this before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var leftPanelController: FragmentVisibilityManager
}
