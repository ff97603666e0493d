/*
 * Hosts the chat screen. It inflates its layout and makes the chat toolbar the action bar with no
 * title shown. Its back-arrow navigation icon closes the activity. The base class takes nucleus's
 * generic Presenter of Any as its type argument.
 */
package com.solritra.broker.modules.support

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseActivity
import com.solritra.tournaments.R

class ZendeskChatActivity : BaseActivity<nucleus.presenter.Presenter<Any>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_zendesk_chat)

        findViewById<Toolbar>(ViewIds.chatToolbar).setNavigationIcon(R.drawable.ic_arrow_back_accent_24dp)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.chatToolbar))

        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<Toolbar>(ViewIds.chatToolbar).setNavigationOnClickListener { finish() }
    }
}
