/*
 * Paired callbacks that pass a spinner and its container view group when the spinner is attached
 * to or detached from that container.
 */
package com.solritra.broker.modules.trading.charts;

import android.view.ViewGroup;

import com.solritra.broker.views.Spinner;

public interface SpinnerViewListener {
    void onSpinnerAttached(Spinner spinner, ViewGroup containerView);

    void onSpinnerDetached(Spinner spinner, ViewGroup containerView);
}
