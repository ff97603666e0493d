/*
 * Callback that receives the Spinner when a spinner action is reported.
 */
package com.solritra.broker.modules.trading.charts;

import com.solritra.broker.views.Spinner;

public interface SpinnerActionListener {

    void onSpinnerAction(Spinner spinner);

}
