/*
 * Binds the views of a ChartsFragmentBase layout to the fragment's fields and attaches a debounced
 * click on the time-frame selector that calls onChartsTimeFrameClicked. The constructor looks up
 * each view by id in the source view and fails if a view is absent or has the wrong type. unbind
 * later nulls those fields and detaches the click listener, and it can succeed only once per
 * binding.
 */
package com.solritra.broker.modules.trading.charts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.Spinner;
import com.solritra.tournaments.R;

public class ChartsFragmentBase_ViewBinding implements Unbinder {
    private ChartsFragmentBase target;

    /**
     * Kept so that unbind detaches the click listener from the same view it was attached to.
     */
    private View timeFrameSpinnerView;

    public ChartsFragmentBase_ViewBinding(final ChartsFragmentBase target, View source) {
        this.target = target;

        View view;
        target.assetErrorContainer = Utils.findRequiredViewAsType(source, R.id.asset_error_container, "field 'assetErrorContainer'", FrameLayout.class);
        target.chartsSpinner = Utils.findRequiredViewAsType(source, R.id.charts_spinner, "field 'chartsSpinner'", Spinner.class);
        target.timeFrameListView = Utils.findRequiredViewAsType(source, R.id.time_frame_list_view, "field 'timeFrameListView'", ListView.class);
        target.indicatorsSpinner = Utils.findRequiredViewAsType(source, R.id.indicators_spinner, "field 'indicatorsSpinner'", Spinner.class);
        target.chartToolbar = Utils.findRequiredViewAsType(source, R.id.chart_toolbar, "field 'chartToolbar'", LinearLayout.class);
        target.chartToolbarLayout = Utils.findRequiredViewAsType(source, R.id.chart_toolbar_layout, "field 'chartToolbarLayout'", RelativeLayout.class);
        // Looked up once as a plain View so that one instance both fills the field, after the
        // cast, and receives the click listener.
        view = Utils.findRequiredView(source, R.id.timeframe_spinner, "field 'timeFrameSpinner' and method 'onChartsTimeFrameClicked'");
        target.timeFrameSpinner = Utils.castView(view, R.id.timeframe_spinner, "field 'timeFrameSpinner'", FrameLayout.class);
        timeFrameSpinnerView = view;
        // Butter Knife's DebouncingOnClickListener ignores clicks that follow too closely, so
        // rapid taps reach onChartsTimeFrameClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChartsTimeFrameClicked();
            }
        });
        target.timeFrameText = Utils.findRequiredViewAsType(source, R.id.time_frame_text, "field 'timeFrameText'", TextView.class);
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    }

    @Override
    public void unbind() {
        ChartsFragmentBase target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.assetErrorContainer = null;
        target.chartsSpinner = null;
        target.timeFrameListView = null;
        target.indicatorsSpinner = null;
        target.chartToolbar = null;
        target.chartToolbarLayout = null;
        target.timeFrameSpinner = null;
        target.timeFrameText = null;
        target.separator = null;

        // Removing the listener drops the anonymous class, which holds the fragment through the
        // captured target.
        timeFrameSpinnerView.setOnClickListener(null);
        timeFrameSpinnerView = null;
    }
}
