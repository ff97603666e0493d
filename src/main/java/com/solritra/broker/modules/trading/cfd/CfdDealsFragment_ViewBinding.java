/*
 * Connects CfdDealsFragment's annotated fields and click methods to an inflated layout, and undoes
 * that on unbind. The constructor looks up each required view by id, with a description of the
 * field or method that appears in the error if the view is missing or of the wrong type, and
 * assigns it to the fragment. For each clickable view it keeps a reference and installs a
 * debouncing listener that calls the fragment's handler. Colours are resolved from the layout's
 * context. unbind clears the fragment's view fields and removes the six click listeners, and may
 * run only once.
 */
package com.solritra.broker.modules.trading.cfd;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class CfdDealsFragment_ViewBinding implements Unbinder {


    /**
     * Set to null by unbind; that null marks the bindings as already cleared.
     */
    private CfdDealsFragment target;
    /**
     * Each field keeps a view that got a click listener, so unbind can remove it.
     */
    private View view2131362432;
    private View view2131362589;
    private View view2131363055;
    private View view2131363086;
    private View view2131363084;
    private View view2131362637;

    public CfdDealsFragment_ViewBinding(final CfdDealsFragment target, View source) {
        this.target = target;
        View view;
        target.multiplierValue = Utils.findRequiredViewAsType(source, R.id.multiplier_value, "field 'multiplierValue'", TextView.class);
        target.investmentValue = Utils.findRequiredViewAsType(source, R.id.investment_value, "field 'investmentValue'", TextView.class);
        target.openDealButton = Utils.findRequiredViewAsType(source, R.id.open_deal_layout, "field 'openDealButton'", FrameLayout.class);
        // The same view is both a field and a click source, so it is found once and then cast; the
        // description names both uses.
        view = Utils.findRequiredView(source, R.id.investment_layout, "field 'investmentLayout' and method 'onShowInvestment'");
        target.investmentLayout = Utils.castView(view,
                R.id.investment_layout, "field 'investmentLayout'", LinearLayout.class);
        view2131362432 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks, so one double tap does
        // not open the dropdown twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowInvestment();
            }
        });
        view = Utils.findRequiredView(source, R.id.multiplier_layout, "field 'multiplierLayout' and method 'onShowMultiplier'");
        target.multiplierLayout = Utils.castView(view,
                R.id.multiplier_layout, "field 'multiplierLayout'", LinearLayout.class);
        view2131362589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowMultiplier();
            }
        });
        view = Utils.findRequiredView(source, R.id.tp_sl_layout, "field 'tpSlLayout' and method 'onShowTpSl'");
        target.tpSlLayout = Utils.castView(view, R.id.tp_sl_layout, "field 'tpSlLayout'", LinearLayout.class);
        view2131363055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowTpSl();
            }
        });
        view = Utils.findRequiredView(source, R.id.trend_up_button, "field 'trendUpButton' and method 'onDirectionUpClick'");
        target.trendUpButton = Utils.castView(view, R.id.trend_up_button, "field 'trendUpButton'", ImageButton.class);
        view2131363086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDirectionUpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.trend_down_button, "field 'trendDownButton' and method 'onDirectionDownClick'");
        target.trendDownButton = Utils.castView(view, R.id.trend_down_button, "field 'trendDownButton'", ImageButton.class);
        view2131363084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDirectionDownClick();
            }
        });
        target.commissionLabel = Utils.findRequiredViewAsType(source, R.id.commission_label, "field 'commissionLabel'", TextView.class);
        target.takeProfitTextView = Utils.findRequiredViewAsType(source, R.id.tp_value, "field 'takeProfitTextView'", TextView.class);
        target.stopLossTextView = Utils.findRequiredViewAsType(source, R.id.sl_value, "field 'stopLossTextView'", TextView.class);
        // The open button is bound only for its click; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.open_deal, "method 'onCreateDealClick'");
        view2131362637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateDealClick();
            }
        });
        // The colours are resolved against the inflated view's context, so they follow its theme.
        Context context = source.getContext();
        target.trendUpColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorHistoryGreen);
        target.trendDownColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorHistoryRed);
        target.trendDefaultColor = androidx.core.content.ContextCompat.getColor(context, R.color.transparent);
        target.trendSelectedIconColor = androidx.core.content.ContextCompat.getColor(context, R.color.white);
        target.trendUnselectedIconColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorRightPanelIconDarkBackground);
    }

    @Override
    public void unbind() {
        CfdDealsFragment target = this.target;
        if (target == null) {
            // A second unbind on the same binding throws instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.multiplierValue = null;
            target.investmentValue = null;
            target.openDealButton = null;
            target.investmentLayout = null;
            target.multiplierLayout = null;
            target.tpSlLayout = null;
            target.trendUpButton = null;
            target.trendDownButton = null;
            target.commissionLabel = null;
            target.takeProfitTextView = null;
            target.stopLossTextView = null;
            // The listeners are removed so the views no longer call into the fragment after
            // unbinding.
            this.view2131362432.setOnClickListener(null);
            this.view2131362432 = null;
            this.view2131362589.setOnClickListener(null);
            this.view2131362589 = null;
            this.view2131363055.setOnClickListener(null);
            this.view2131363055 = null;
            this.view2131363086.setOnClickListener(null);
            this.view2131363086 = null;
            this.view2131363084.setOnClickListener(null);
            this.view2131363084 = null;
            this.view2131362637.setOnClickListener(null);
            this.view2131362637 = null;
        }
    }
}
