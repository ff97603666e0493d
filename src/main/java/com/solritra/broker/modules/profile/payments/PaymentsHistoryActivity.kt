/*
 * Hosts the payment history screen and replaces the support action bar's content with a custom
 * toolbar that has a title and a back control calling onBackPressed.
 */
package com.solritra.broker.modules.profile.payments

import android.os.Bundle
import android.support.v7.app.ActionBar
import android.view.Gravity
import com.solritra.broker.base.BaseSupportActivity
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.activity_payments_history.*
import kotlinx.android.synthetic.main.toolbar_layout.*

class PaymentsHistoryActivity : BaseSupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payments_history)
        initActionBar()
        setupToolbar()
    }

    private fun setupToolbar() {
        // If there is no support action bar, the custom toolbar is skipped entirely.
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)

            val customView = layoutInflater.inflate(R.layout.toolbar_layout, toolbarContainer, false)
            actionBar.setCustomView(customView,
                    android.support.v7.app.ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER))


            // The label and back layout are looked up only after setCustomView has placed the
            // inflated toolbar in the window.
            toolbarLabel.text = getString(R.string.payment_history)

            backImageLayout.setOnClickListener { onBackPressed() }


        }
    }

    companion object
}
