/*
 * Builds the layout parameters for placing a content view, given both the spinner and that view.
 */
package com.solritra.broker.modules.trading.charts;

import android.view.View;
import android.view.ViewGroup;

import com.solritra.broker.views.Spinner;

public interface SpinnerLayoutProvider {

    ViewGroup.LayoutParams createLayoutParams(Spinner spinner, View contentView);

}
