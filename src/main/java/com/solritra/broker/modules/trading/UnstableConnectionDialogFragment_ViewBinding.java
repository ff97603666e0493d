/*
 * Connects the close and continue_trading views of UnstableConnectionDialogFragment to its two
 * click methods and removes those listeners in unbind; unlike the activity binding, it sets no
 * fields on the target.
 */
package com.solritra.broker.modules.trading;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class UnstableConnectionDialogFragment_ViewBinding implements Unbinder {
    private UnstableConnectionDialogFragment target;
    private View viewClose;
    private View viewContinueTrading;

    public UnstableConnectionDialogFragment_ViewBinding(UnstableConnectionDialogFragment target, View source) {
        this.target = target;

        View view;
        // Both views are required; if either is absent, the error names the method it was meant to
        // trigger.
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseButtonClick'");
        viewClose = view;
        // Debounced, so taps in quick succession produce a single dismiss call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_trading, "method 'onContinueTradingButtonClick'");
        viewContinueTrading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueTradingButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null; otherwise the kept views drop
        // their listeners and are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewClose.setOnClickListener(null);
        viewClose = null;
        viewContinueTrading.setOnClickListener(null);
        viewContinueTrading = null;
    }
}
