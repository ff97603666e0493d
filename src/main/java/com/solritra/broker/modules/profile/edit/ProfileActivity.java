/*
 * Activity that shows the activity_profile layout and then runs the base class's setupToolbar once
 * that layout is in place.
 */
package com.solritra.broker.modules.profile.edit;

import android.os.Bundle;

import com.solritra.broker.base.BaseActivity;
import com.solritra.tournaments.R;

public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setupToolbar();
    }
}
