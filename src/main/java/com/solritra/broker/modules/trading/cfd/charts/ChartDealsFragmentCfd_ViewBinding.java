/*
 * Binds ChartDealsFragmentCfd's four views, routes taps on close_deals_background to
 * onCloseButtonClick, and resolves winColor and lostColor in the constructor. unbind() releases
 * the views and the click listener.
 */
package com.solritra.broker.modules.trading.cfd.charts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class ChartDealsFragmentCfd_ViewBinding implements Unbinder {
    private ChartDealsFragmentCfd target;

    /**
     * Kept so unbind() can remove the listener from the exact view it was set on.
     */
    private View closeDealsBackground;

    public ChartDealsFragmentCfd_ViewBinding(final ChartDealsFragmentCfd target, View source) {
        this.target = target;

        View view;
        // Each lookup throws on a missing id or a wrong view type, so the source layout must
        // contain all five ids.
        target.expectedIncomeValue = Utils.findRequiredViewAsType(source, R.id.total_profit_value, "field 'expectedIncomeValue'", TextView.class);
        target.expectedIncomeLayout = Utils.findRequiredViewAsType(source, R.id.cfd_root_layout, "field 'expectedIncomeLayout'", ViewGroup.class);
        target.profitLayout = Utils.findRequiredViewAsType(source, R.id.total_profit_layout, "field 'profitLayout'", ViewGroup.class);
        target.dealsAmount = Utils.findRequiredViewAsType(source, R.id.deals_amount, "field 'dealsAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_deals_background, "method 'onCloseButtonClick'");
        closeDealsBackground = view;
        // The debouncing listener drops taps that follow closely on an accepted one, so a double
        // tap calls onCloseButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClick();
            }
        });

        Context context = source.getContext();
        target.winColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorBrandYellow);
        target.lostColor = androidx.core.content.ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public void unbind() {
        ChartDealsFragmentCfd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind() finds target null and throws.
        this.target = null;

        target.expectedIncomeValue = null;
        target.expectedIncomeLayout = null;
        target.profitLayout = null;
        target.dealsAmount = null;

        // The colour ints stay as they are. The listener is removed so the view no longer calls
        // into the fragment.
        closeDealsBackground.setOnClickListener(null);
        closeDealsBackground = null;
    }
}
