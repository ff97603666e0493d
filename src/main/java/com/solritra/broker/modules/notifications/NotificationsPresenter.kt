/*
 * Connects the three notification views to two injected managers. When it takes a view, it binds
 * its single adapter and loads the items, then applies the profile categories for that view's
 * category. The adapter is created once per presenter and reused across views. The adapter's
 * toggle callback is applyChanges, which sends the adapter's items back under the category derived
 * from the view tag.
 */
package com.solritra.broker.modules.notifications

import com.solritra.broker.MainApplication
import com.solritra.broker.trading.PushScenarioScheduler
import javax.inject.Inject

class NotificationsPresenter : nucleus.presenter.Presenter<NotificationsComponent>() {

    @Inject
    lateinit var pushCategoriesUseCase: PushNotificationsManager2

    @Inject
    lateinit var pushSettingsManager: PushScenarioScheduler

    /**
     * Each switch toggle in the adapter calls applyChanges directly.
     */
    private val adapter = NotificationsAdapter(::applyChanges)

    init {
        // Fields are injected in init, before any view is taken, so the lateinit members are ready
        // in onTakeView().
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    // Binds the adapter to the newly taken view and syncs the categories.
    override fun onTakeView(view: NotificationsComponent?) {
        super.onTakeView(view)
        updateAdapter()
        pushCategoriesUseCase.applyProfileCategories(resolveCategoryName())
    }

    private fun updateAdapter() {
        getView()?.bindAdapter(adapter)
        // Passes true only for the login screen tag and false for the menu and fragment tags.
        adapter.items = pushCategoriesUseCase.getNotifications(getView()?.getActivityTag() == "login_notifications")
        adapter.notifyDataSetChanged()
    }

    fun applyChanges() {
        val category = resolveCategoryName()

        // Only the login flow syncs the scheduler's time, and it does so before the choices are
        // applied.
        if (category == "welcome") {
            pushSettingsManager.syncCurrentTime()
        }

        pushCategoriesUseCase.applyNotifications(adapter.items, category)
    }

    /**
     * With no view attached the tag becomes "" and this throws. For example, "menu_notifications"
     * gives "settings" and "login_notifications" gives "welcome".
     */
    private fun resolveCategoryName(): String = when (getView()?.getActivityTag() ?: "") {
        "login_notifications" -> "welcome"
        "menu_notifications" -> "settings"
        "NotificationsCategories" -> "settings"
        else -> error("Unsupported activity tag: ${getView()?.getActivityTag()}")
    }
}
