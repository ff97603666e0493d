/*
 * Links CfdDealsFragment's fields to views in its inflated layout and routes clicks to its handler
 * methods, as ButterKnife.bind in onCreateView expects. The constructor looks up each view by id,
 * assigns it into the fragment's package-visible fields and installs debouncing click listeners.
 * Each lookup fails fast when a required view is missing or has the wrong type. Colours are
 * resolved from the layout's context. unbind reverses all of it once and throws on a second call.
 */
package com.solritra.broker.modules.trading_cfd;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class CfdDealsFragment_ViewBinding  implements Unbinder
{
    /**
     * Set to null in unbind and checked there as the already-cleared marker.
     */
    private CfdDealsFragment target;

    /**
     * Views with click listeners are kept so unbind can detach them. open_deal has no field in the
     * fragment, so only openDealView holds it.
     */
    private View investmentLayoutView;
    private View multiplierLayoutView;
    private View tpSlLayoutView;

    private View trendUpView;
    private View trendDownView;
    private View openDealView;

    public CfdDealsFragment_ViewBinding(final CfdDealsFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException, quoting the description
        // string, if the id is absent or the view has another type.
        target.multiplierValue = Utils.findRequiredViewAsType(source, R.id.multiplier_value, "field 'multiplierValue'", TextView.class);
        target.investmentValue = Utils.findRequiredViewAsType(source, R.id.investment_value, "field 'investmentValue'", TextView.class);
        target.openDealButton = Utils.findRequiredViewAsType(source, R.id.open_deal_layout, "field 'openDealButton'", FrameLayout.class);
        // Views with both a field and a click method are found once and cast separately, so the
        // same object gets the field and the listener.
        View view = Utils.findRequiredView(source, R.id.investment_layout, "field 'investmentLayout' and method 'onShowInvestment'");
        target.investmentLayout = Utils.castView(view, R.id.investment_layout, "field 'investmentLayout'", LinearLayout.class);
        investmentLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the main
        // thread has run, so fast double taps don't toggle a panel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShowInvestment();
            }
        });

        view = Utils.findRequiredView(source, R.id.multiplier_layout, "field 'multiplierLayout' and method 'onShowMultiplier'");
        target.multiplierLayout = Utils.castView(view, R.id.multiplier_layout, "field 'multiplierLayout'", LinearLayout.class);
        multiplierLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShowMultiplier();
            }
        });

        view = Utils.findRequiredView( source, R.id.tp_sl_layout, "field 'tpSlLayout' and method 'onShowTpSl'" );
        target.tpSlLayout = Utils.castView( view, R.id.tp_sl_layout, "field 'tpSlLayout'", LinearLayout.class );
        tpSlLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShowTpSl();
            }
        });

        view = Utils.findRequiredView(source, R.id.trend_up_button, "field 'trendUpButton' and method 'onDirectionUpClick'");
        target.trendUpButton = Utils.castView(view, R.id.trend_up_button, "field 'trendUpButton'", ImageButton.class);
        trendUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDirectionUpClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.trend_down_button, "field 'trendDownButton' and method 'onDirectionDownClick'");
        target.trendDownButton = Utils.castView(view, R.id.trend_down_button, "field 'trendDownButton'", ImageButton.class);
        trendDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDirectionDownClick();
            }
        });

        target.commissionLabel = Utils.findRequiredViewAsType(source, R.id.commission_label, "field 'commissionLabel'", TextView.class);
        target.takeProfitTextView = Utils.findRequiredViewAsType(source, R.id.tp_value, "field 'takeProfitTextView'", TextView.class);
        target.stopLossTextView = Utils.findRequiredViewAsType(source, R.id.sl_value, "field 'stopLossTextView'", TextView.class);

        // open_deal only triggers onCreateDealClick. The fragment's openDealButton is the separate
        // open_deal_layout view that gets the trend tint.
        view = Utils.findRequiredView(source, R.id.open_deal, "method 'onCreateDealClick'");
        openDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCreateDealClick();
            }
        });

        // Colours are resolved once here and stay fixed for the fragment's lifetime.
        Context context = source.getContext();
        target.trendUpColor = ContextCompat.getColor(context, R.color.colorHistoryGreen);
        target.trendDownColor = ContextCompat.getColor(context, R.color.colorHistoryRed);
        target.trendDefaultColor = ContextCompat.getColor(context, R.color.transparent);
        target.trendSelectedIconColor = ContextCompat.getColor(context, R.color.white);
        target.trendUnselectedIconColor = ContextCompat.getColor(context, R.color.colorRightPanelIconDarkBackground);
    }

    /**
     * Clears the fields and listeners so the fragment's views can be released.
     * setOnClickListener(null) drops each listener's reference back to the fragment.
     */
    @Override
    public void unbind() {
        CfdDealsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        investmentLayoutView.setOnClickListener( null );
        investmentLayoutView = null;
        multiplierLayoutView.setOnClickListener(null);
        multiplierLayoutView = null;
        tpSlLayoutView.setOnClickListener(null);
        tpSlLayoutView = null;

        trendUpView.setOnClickListener(null);
        trendUpView = null;

        trendDownView.setOnClickListener(null);
        trendDownView = null;
        openDealView.setOnClickListener(null);
        openDealView = null;
    }
}
