/*
 * Shows the activity_contacts layout, then calls the base class's toolbar setup once the content
 * view is set.
 */
package com.solritra.broker.modules.contacts;

import android.os.Bundle;

import com.solritra.broker.base.BaseActivity;
import com.solritra.tournaments.R;

public class ContactsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        setupToolbar();
    }
}
