/*
 * Hosts the transaction history screen. It sets the layout, then replaces the action bar's
 * standard content with a custom toolbar view. The toolbar's label shows the payment-history
 * string, and its back area acts as the back button.
 */
package com.solritra.broker.modules.profile.transactions

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseActivity
import com.solritra.tournaments.R
import com.google.android.material.appbar.AppBarLayout

class TransactionsHistoryActivity : BaseActivity<nucleus.presenter.Presenter<Any>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transactions_history)
        setupToolbar()
        // Runs after setupToolbar; if no support action bar exists by then, the custom toolbar is
        // skipped.
        setupCustomToolbar()
    }

    private fun setupCustomToolbar() {
        supportActionBar?.let {
            // Setting only this flag clears the other display options, so the title and home items
            // are hidden and only the custom view shows.
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setCustomView(
                layoutInflater.inflate(
                    R.layout.toolbar_layout,
                    findViewById<AppBarLayout>(ViewIds.toolbarContainer),
                    false
                ),
                ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
            )
            // Looked up after setCustomView, because the label lives in the inflated custom view.
            val toolbarLabel = findViewById<TextView>(ViewIds.toolbarLabel)
            toolbarLabel.text = getString(R.string.payment_history)

            findViewById<RelativeLayout>(ViewIds.backImageLayout).setOnClickListener {
                onBackPressed()
            }
        }
    }

    companion object
}
