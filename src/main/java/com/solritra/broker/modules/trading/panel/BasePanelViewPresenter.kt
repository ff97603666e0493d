/*
 * Base presenter for panel views, holding a FragmentVisibilityManager that subclasses must assign
 * before reading.
 */
package com.solritra.broker.modules.trading.panel

import android.view.View
import com.solritra.broker.modules.trading.FragmentVisibilityManager
import nucleus.presenter.Presenter

abstract class BasePanelViewPresenter<T>() : Presenter<T>() {
    protected lateinit var leftPanelController: FragmentVisibilityManager
}
