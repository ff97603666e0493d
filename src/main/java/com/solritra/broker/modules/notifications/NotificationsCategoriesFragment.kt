/*
 * Shows the notification category list inside another screen as a fragment. It inflates its own
 * layout and receives the presenter's adapter through bindAdapter. The presenter maps this
 * fragment's tag to the "settings" category.
 */
package com.solritra.broker.modules.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.tournaments.R

@nucleus.factory.RequiresPresenter(NotificationsPresenter::class)
class NotificationsCategoriesFragment:
    BaseFragment<NotificationsPresenter>(),
    NotificationsComponent {

    /**
     * The presenter maps this tag to the "settings" category, the same as the menu screen.
     */
    override fun getActivityTag() = "NotificationsCategories"

    override fun bindAdapter(notificationsListAdapter: NotificationsAdapter) {
        // requireView throws if the fragment has no view, so this only works after onCreateView
        // has returned one.
        requireView().findViewById<RecyclerView>(ViewIds.notificationsCategoriesRecyclerView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.notificationsCategoriesRecyclerView).adapter = notificationsListAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_notifications_categories, container, false)
    }
}
