/*
 * Binds the views of BinDealsFragment by id, wires its click handlers and releases both in unbind.
 * The constructor looks up each required view in the inflated source, casts it to the field's type
 * and stores it on the fragment. Six clickable views also get a debouncing listener that forwards
 * to a fragment method, and they are kept in fields of this class so unbind can clear their
 * listeners after nulling the fragment's fields. A binding can be unbound once; a second unbind
 * throws.
 */
package com.solritra.broker.modules.trading.binary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class BinDealsFragment_ViewBinding implements Unbinder {
    private BinDealsFragment target;

    private View createDealUpView;

    private View createDealDownView;

    private View vipIncomeDiffView;

    private View investmentLayoutView;

    private View strikeLayoutView;

    private View timeLayoutView;

    /**
     * Each findRequired call throws when the id is missing from source, and the cast variants also
     * throw when the view has another type; the quoted text names the field and method in that
     * error.
     */
    public BinDealsFragment_ViewBinding(final BinDealsFragment target, View source) {
        this.target = target;

        // view is reused for each clickable lookup, and its value is copied into a field of this
        // class before the next lookup.
        View view;
        target.majorityOpinionLayout = Utils.findRequiredViewAsType(source, R.id.majority_opinion_layout, "field 'majorityOpinionLayout'", ViewGroup.class);
        target.majorityOpinionUpLabel = Utils.findRequiredViewAsType(source, R.id.majority_opinion_up_label, "field 'majorityOpinionUpLabel'", TextView.class);
        target.majorityOpinionDownLabel = Utils.findRequiredViewAsType(source, R.id.majority_opinion_down_label, "field 'majorityOpinionDownLabel'", TextView.class);
        target.majorityOpinionUpWave = Utils.findRequiredViewAsType(source, R.id.majority_opinion_up_wave, "field 'majorityOpinionUpWave'", ViewGroup.class);
        target.majorityOpinionDownWave = Utils.findRequiredViewAsType(source, R.id.majority_opinion_down_wave, "field 'majorityOpinionDownWave'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.create_deal_up, "field 'dealUpLayout' and method 'onCreateDealUpClick'");
        target.dealUpLayout = Utils.castView(view, R.id.create_deal_up, "field 'dealUpLayout'", ViewGroup.class);
        createDealUpView = view;
        // DebouncingOnClickListener ignores clicks that come in right after one it has just passed
        // on, so a fast double tap forwards a single deal request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreateDealUpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_deal_down, "field 'dealDownLayout' and method 'onCreateDealDownClick'");
        target.dealDownLayout = Utils.castView(view, R.id.create_deal_down, "field 'dealDownLayout'", ViewGroup.class);
        createDealDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreateDealDownClick();
            }
        });
        // The two bars are plain View fields, so they need no cast.
        target.majorityOpinionUpBar = Utils.findRequiredView(source, R.id.majority_opinion_up_bar, "field 'majorityOpinionUpBar'");
        target.majorityOpinionDownBar = Utils.findRequiredView(source, R.id.majority_opinion_down_bar, "field 'majorityOpinionDownBar'");
        view = Utils.findRequiredView(source, R.id.investment_layout, "field 'investmentLayout' and method 'onShowInvestment'");
        target.investmentLayout = Utils.castView(view, R.id.investment_layout, "field 'investmentLayout'", ViewGroup.class);
        investmentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowInvestment();
            }
        });
        view = Utils.findRequiredView(source, R.id.strike_layout, "field 'strikeLayout' and method 'onShowStrike'");
        target.strikeLayout = Utils.castView(view, R.id.strike_layout, "field 'strikeLayout'", ViewGroup.class);
        strikeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowStrike();
            }
        });
        target.investmentValue = Utils.findRequiredViewAsType(source, R.id.investment_value, "field 'investmentValue'", TextView.class);
        // The time_layout id backs the expireLayout field, and its clickable view is kept as
        // timeLayoutView.
        view = Utils.findRequiredView(source, R.id.time_layout, "field 'expireLayout' and method 'onExpirationTimeClick'");
        target.expireLayout = Utils.castView(view, R.id.time_layout, "field 'expireLayout'", ViewGroup.class);
        timeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExpirationTimeClick();
            }
        });
        target.expireValue = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'expireValue'", TextView.class);
        target.strikeRate = Utils.findRequiredViewAsType(source, R.id.strikeRate, "field 'strikeRate'", TextView.class);
        target.strikeDirectionDownProfit = Utils.findRequiredViewAsType(source, R.id.directionDownProfit, "field 'strikeDirectionDownProfit'", TextView.class);
        target.strikeDirectionUpProfit = Utils.findRequiredViewAsType(source, R.id.directionUpProfit, "field 'strikeDirectionUpProfit'", TextView.class);
        target.incomeUpTextView = Utils.findRequiredViewAsType(source, R.id.income_up, "field 'incomeUpTextView'", TextView.class);
        target.incomeDownTextView = Utils.findRequiredViewAsType(source, R.id.income_down, "field 'incomeDownTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_income_diff, "field 'vipIncomeDiffTextView' and method 'onShowStatus'");
        target.vipIncomeDiffTextView = Utils.castView(view, R.id.vip_income_diff, "field 'vipIncomeDiffTextView'", TextView.class);
        vipIncomeDiffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowStatus();
            }
        });
    }

    @Override
    public void unbind() {
        BinDealsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call fails at the check above.
        this.target = null;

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
        target.strikeRate = null;
        target.strikeDirectionDownProfit = null;
        target.strikeDirectionUpProfit = null;
        target.incomeUpTextView = null;
        target.incomeDownTextView = null;
        target.vipIncomeDiffTextView = null;

        // The anonymous listeners capture the fragment, so removing them keeps the views from
        // holding it after unbind.
        createDealUpView.setOnClickListener(null);
        createDealUpView = null;
        createDealDownView.setOnClickListener(null);
        createDealDownView = null;
        investmentLayoutView.setOnClickListener(null);
        investmentLayoutView = null;
        strikeLayoutView.setOnClickListener(null);
        strikeLayoutView = null;
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
        vipIncomeDiffView.setOnClickListener(null);
        vipIncomeDiffView = null;
    }
}
