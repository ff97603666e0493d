/*
 * Connects a BinDealsFragment's view fields to the views in an inflated layout and wires five
 * clickable areas to fragment handler methods. The constructor looks up each id in the source
 * view, casts it to the field type and stores it on the fragment, failing when a required id is
 * missing. The five clickable views are kept so unbind can detach their listeners. unbind clears
 * every fragment field and listener and can run only once.
 */
package com.solritra.broker.modules.trading_bin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class BinDealsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private BinDealsFragment target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View viewCreateDealUp;
    private View viewCreateDealDown;
    private View viewInvestmentLayout;
    private View viewStrikeLayout;
    private View viewTimeLayout;

    /**
     * Lookups use findRequiredView/findRequiredViewAsType, which fail with an exception naming the
     * field when the id is absent from the layout or the view has the wrong type.
     */
    public BinDealsFragment_ViewBinding(final BinDealsFragment target, View source) {
        this.target = target;

        View view;
        target.majorityOpinionLayout = Utils.findRequiredViewAsType(source, R.id.majority_opinion_layout, "field 'majorityOpinionLayout'", ViewGroup.class);
        target.majorityOpinionUpLabel = Utils.findRequiredViewAsType(source, R.id.majority_opinion_up_label, "field 'majorityOpinionUpLabel'", TextView.class);
        target.majorityOpinionDownLabel = Utils.findRequiredViewAsType(source, R.id.majority_opinion_down_label, "field 'majorityOpinionDownLabel'", TextView.class);
        target.majorityOpinionUpWave = Utils.findRequiredViewAsType(source, R.id.majority_opinion_up_wave, "field 'majorityOpinionUpWave'", ViewGroup.class);
        target.majorityOpinionDownWave = Utils.findRequiredViewAsType(source, R.id.majority_opinion_down_wave, "field 'majorityOpinionDownWave'", ViewGroup.class);
        // The same view serves as the deal-up field and as the click source; the description
        // string names both for the failure message.
        view = Utils.findRequiredView(source, R.id.create_deal_up, "field 'dealUpLayout' and method 'onCreateDealUpClick'");
        target.dealUpLayout = Utils.castView(view, R.id.create_deal_up, "field 'dealUpLayout'", ViewGroup.class);
        viewCreateDealUp = view;
        // DebouncingOnClickListener ignores a second click arriving before the previous one has
        // been dispatched, so a rapid double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateDealUpClick();
            }
        });
        // Mirrors the up button for the down direction, calling onCreateDealDownClick.
        view = Utils.findRequiredView(source, R.id.create_deal_down, "field 'dealDownLayout' and method 'onCreateDealDownClick'");
        target.dealDownLayout = Utils.castView(view, R.id.create_deal_down, "field 'dealDownLayout'", ViewGroup.class);
        viewCreateDealDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateDealDownClick();
            }
        });
        target.majorityOpinionUpBar = Utils.findRequiredView(source, R.id.majority_opinion_up_bar, "field 'majorityOpinionUpBar'");
        target.majorityOpinionDownBar = Utils.findRequiredView(source, R.id.majority_opinion_down_bar, "field 'majorityOpinionDownBar'");
        // The investment, strike and time layouts are wired the same way, each forwarding its
        // click to the matching fragment handler.
        view = Utils.findRequiredView(source, R.id.investment_layout, "field 'investmentLayout' and method 'onShowInvestment'");
        target.investmentLayout = Utils.castView(view, R.id.investment_layout, "field 'investmentLayout'", ViewGroup.class);
        viewInvestmentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowInvestment();
            }
        });
        view = Utils.findRequiredView(source, R.id.strike_layout, "field 'strikeLayout' and method 'onShowStrike'");
        target.strikeLayout = Utils.castView(view, R.id.strike_layout, "field 'strikeLayout'", ViewGroup.class);
        viewStrikeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowStrike();
            }
        });
        target.investmentValue = Utils.findRequiredViewAsType(source, R.id.investment_value, "field 'investmentValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.time_layout, "field 'expireLayout' and method 'onExpirationTimeClick'");
        target.expireLayout = Utils.castView(view, R.id.time_layout, "field 'expireLayout'", ViewGroup.class);
        viewTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpirationTimeClick();
            }
        });
        target.expireValue = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'expireValue'", TextView.class);
        target.incomeLayout = Utils.findRequiredViewAsType(source, R.id.income_layout, "field 'incomeLayout'", ViewGroup.class);
        target.incomeLabel = Utils.findRequiredViewAsType(source, R.id.income_label, "field 'incomeLabel'", TextView.class);
        target.incomeValue = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'incomeValue'", TextView.class);
        target.strikeRate = Utils.findRequiredViewAsType(source, R.id.strikeRate, "field 'strikeRate'", TextView.class);
        target.strikeDirectionDownProfit = Utils.findRequiredViewAsType(source, R.id.directionDownProfit, "field 'strikeDirectionDownProfit'", TextView.class);
        target.strikeDirectionUpProfit = Utils.findRequiredViewAsType(source, R.id.directionUpProfit, "field 'strikeDirectionUpProfit'", TextView.class);
        target.incomeUpTextView = Utils.findRequiredViewAsType(source, R.id.income_up, "field 'incomeUpTextView'", TextView.class);
        target.incomeDownTextView = Utils.findRequiredViewAsType(source, R.id.income_down, "field 'incomeDownTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        final BinDealsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields drops references to the view tree, which may no longer be
        // on screen.
        target.majorityOpinionLayout = null;
        target.majorityOpinionUpLabel = null;
        target.majorityOpinionDownLabel = null;
        target.majorityOpinionUpWave = null;
        target.majorityOpinionDownWave = null;
        target.dealUpLayout = null;
        target.dealDownLayout = null;
        target.majorityOpinionUpBar = null;
        target.majorityOpinionDownBar = null;
        target.investmentLayout = null;
        target.strikeLayout = null;
        target.investmentValue = null;
        target.expireLayout = null;
        target.expireValue = null;
        target.incomeLayout = null;
        target.incomeLabel = null;
        target.incomeValue = null;
        target.strikeRate = null;
        target.strikeDirectionDownProfit = null;
        target.strikeDirectionUpProfit = null;
        target.incomeUpTextView = null;
        target.incomeDownTextView = null;

        // Listeners are removed before the saved view references are dropped, so the views no
        // longer call back into the fragment.
        viewCreateDealUp.setOnClickListener(null);
        viewCreateDealUp = null;
        viewCreateDealDown.setOnClickListener(null);
        viewCreateDealDown = null;
        viewInvestmentLayout.setOnClickListener(null);
        viewInvestmentLayout = null;
        viewStrikeLayout.setOnClickListener(null);
        viewStrikeLayout = null;
        viewTimeLayout.setOnClickListener(null);
        viewTimeLayout = null;
    }
}
