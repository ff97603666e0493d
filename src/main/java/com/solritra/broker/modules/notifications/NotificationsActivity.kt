/*
 * Shows the notification choice screen tagged "login_notifications". The presenter maps this tag
 * to the "welcome" category and passes true to getNotifications. The list is filled through
 * bindAdapter. The save button first applies the choices through the presenter, then restarts at
 * the splash screen and finishes the whole task.
 */
package com.solritra.broker.modules.notifications

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseActivity
import com.solritra.broker.modules.splash.SplashScreenActivity
import com.solritra.tournaments.R

@nucleus.factory.RequiresPresenter(NotificationsPresenter::class)
class NotificationsActivity : BaseActivity<NotificationsPresenter>(), NotificationsComponent {

    /**
     * The presenter treats this tag as the login flow: it uses category "welcome" and asks for
     * items in their all-enabled state.
     */
    override fun getActivityTag() = "login_notifications"

    private fun navigateToSplash() {
        val intent = Intent(this, SplashScreenActivity::class.java)
        // CLEAR_TOP with NEW_TASK, followed by finishAffinity, leaves no notification screen
        // behind that back navigation could return to.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notifications)

        findViewById<Button>(ViewIds.saveButton).setOnClickListener {
            // applyChanges gets its category from the attached view's tag, so it must run before
            // navigateToSplash finishes this activity; with no view attached it would throw.
            presenter.applyChanges()
            navigateToSplash()
        }
    }

    override fun bindAdapter(notificationsListAdapter: NotificationsAdapter) {
        findViewById<RecyclerView>(ViewIds.notificationsRecyclerView).layoutManager = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(ViewIds.notificationsRecyclerView).adapter = notificationsListAdapter
    }
}
