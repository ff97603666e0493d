/*
 * Shows the change-email screen: inflates activity_change_email, then calls BaseActivity's
 * setupToolbar once that layout is set.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;

import com.solritra.broker.base.BaseActivity;
import com.solritra.tournaments.R;

public class ChangeEmailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        setupToolbar();
    }
}
