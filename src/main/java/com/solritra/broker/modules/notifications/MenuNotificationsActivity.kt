/*
 * Shows the notification settings screen opened from the menu. onCreate sets the layout, the
 * toolbar and a custom action bar, and the presenter named in the annotation later passes its
 * adapter to bindAdapter for the list. The presenter reads the tag returned by getActivityTag: it
 * maps this screen to the "settings" category and passes false to getNotifications. The back area
 * in the custom toolbar calls onBackPressed.
 */
package com.solritra.broker.modules.notifications

import android.os.Bundle
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseActivity
import com.solritra.tournaments.R
import com.google.android.material.appbar.AppBarLayout

@nucleus.factory.RequiresPresenter(NotificationsPresenter::class)
class MenuNotificationsActivity : BaseActivity<NotificationsPresenter>(), NotificationsComponent {
    /**
     * The presenter maps this exact string to "settings"; any tag it does not list makes it throw.
     */
    override fun getActivityTag() = "menu_notifications"

    override fun bindAdapter(notificationsListAdapter: NotificationsAdapter) {
        // Finds the RecyclerView by id, so it depends on the content view set in onCreate; the
        // layout manager is set before the adapter.
        findViewById<RecyclerView>(ViewIds.notificationsRecyclerView).layoutManager = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(ViewIds.notificationsRecyclerView).adapter = notificationsListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_notifications)
        setupToolbar()
        // Runs after setupToolbar. If no support action bar exists at this point, setupActionBar
        // returns without adding the custom header or the back handler.
        setupActionBar()
    }

    private fun setupActionBar() {
        val supportActionBar = supportActionBar ?: return
        // Replaces the default action bar content with the custom toolbar layout.
        supportActionBar.apply {
            // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, such as the title
            // and home, so only the custom view is shown.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            // Inflated with the AppBarLayout as parent so its layout params resolve, but with
            // attachToRoot false, because setCustomView attaches the view itself.
            setCustomView(
                layoutInflater.inflate(
                    R.layout.toolbar_layout,
                    findViewById<AppBarLayout>(ViewIds.toolbarContainer),
                    false
                ),
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
            )
            // These lookups search the activity's view hierarchy, so they only find the toolbar
            // views after setCustomView has attached them.
            findViewById<TextView>(ViewIds.toolbarLabel).text = getString(R.string.notifications)
            findViewById<RelativeLayout>(ViewIds.backImageLayout).setOnClickListener {
                onBackPressed()
            }
        }
    }
}
