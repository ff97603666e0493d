/*
 * Hosts the verification screen. It sets the layout and runs the base toolbar setup, then replaces
 * the action bar's content with a custom view whose label shows the account verification title and
 * whose back area calls onBackPressed.
 */
package com.solritra.broker.modules.verification

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseActivity
import com.solritra.tournaments.R
import nucleus.presenter.Presenter

class VerificationActivity : BaseActivity<Presenter<View>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_verification)
        setupToolbar()
        setupCustomToolbar()
    }

    private fun setupCustomToolbar() {
        // When there is no support action bar, the whole block is skipped, so neither the title
        // nor the back click is wired.
        supportActionBar?.let { supportActionBar ->
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            supportActionBar.setCustomView(
                layoutInflater.inflate(R.layout.toolbar_layout, findViewById<LinearLayout>(ViewIds.container), false),
                ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                ))

            // The custom view was attached to the action bar just above, which is why findViewById
            // can reach its label here.
            val toolbarTitle: TextView = findViewById(ViewIds.toolbarLabel)
            toolbarTitle.text = getString(R.string.account_verification)

            findViewById<RelativeLayout>(ViewIds.backImageLayout).setOnClickListener {
                onBackPressed()
            }
        }
    }
}
