/*
 * Dialog fragment showing the fragment_dialog_unstable_connection layout, whose close and
 * continue_trading buttons both dismiss it. Dismissal uses dismissAllowingStateLoss, so it does
 * not fail after the host's state has been saved.
 */
package com.solritra.broker.modules.trading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.DismissAwareDialogFragment;
import com.solritra.tournaments.R;

public class UnstableConnectionDialogFragment extends DismissAwareDialogFragment {
    private View rootView;

    public static UnstableConnectionDialogFragment newInstance() {
        return new UnstableConnectionDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment machinery attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_dialog_unstable_connection, container,
                false);
        // Wires the @OnClick methods below to the close and continue_trading views.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick(R.id.close)
    void onCloseButtonClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.continue_trading)
    void onContinueTradingButtonClick() {
        dismissAllowingStateLoss();
    }
}
