/*
 * Supplies a FrameLayout to its caller through a single getter.
 */
package com.solritra.broker.modules.trading.charts;

import android.widget.FrameLayout;

public interface FrameLayoutProvider {

    FrameLayout getFrameLayout();

}
