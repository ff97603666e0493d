package com.solritra.broker.modules.common;

import android.widget.TextView;

import butterknife.BindView;

import com.solritra.broker.base.BaseFragment;
import com.ixlera.sdk.R;

public class SlideFragment extends BaseFragment {
    /**
     * Ids come from com.solritra.tournaments.R and com.ixlera.sdk.R, not the app's R class.
     */
    @BindView(com.solritra.tournaments.R.id.title)
    TextView mTitle;
    @BindView(R.id.message)
    TextView mMessage;
}
