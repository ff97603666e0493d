/*
 * Binds a DealInfoFragment's text views, click handlers and colours from its inflated layout, and
 * releases them again. The constructor looks up three text views and three clickable views by id,
 * each lookup failing if the view is absent, attaches debouncing listeners that call closeDeal,
 * closeDealInfo and closeFragment, and resolves the two colours. The clickable views are kept so
 * unbind can clear their listeners; unbind also nulls the fragment's text view fields and may run
 * only once.
 */
package com.solritra.broker.modules.trading.cfd.charts.deals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class DealInfoFragment_ViewBinding implements Unbinder {
    private DealInfoFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View closeButton;

    private View blockView;

    private View closeDealInfoView;

    public DealInfoFragment_ViewBinding(final DealInfoFragment target, final View source) {
        this.target = target;

        View view;
        target.incomeTextView = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'incomeTextView'", TextView.class);
        target.investmentTextView = Utils.findRequiredViewAsType(source, R.id.investment_value, "field 'investmentTextView'", TextView.class);
        target.multiplierTextView = Utils.findRequiredViewAsType(source, R.id.multiplier_value, "field 'multiplierTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_button, "method 'closeDeal'");
        closeButton = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another one.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.closeDeal();
            }
        });
        view = Utils.findRequiredView(source, R.id.block_view, "method 'closeDealInfo'");
        blockView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.closeDealInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_deal_info_view, "method 'closeFragment'");
        closeDealInfoView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.closeFragment();
            }
        });

        final Context context = source.getContext();
        // Colours are resolved once at bind time from the source view's context.
        target.colorWin = androidx.core.content.ContextCompat.getColor(context, R.color.colorBrandYellow);
        target.colorLost = androidx.core.content.ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public void unbind() {
        final DealInfoFragment target = this.target;
        // The target is nulled right after this check, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.incomeTextView = null;
        target.investmentTextView = null;
        target.multiplierTextView = null;

        // Clearing the listeners stops the views from calling into the fragment after unbinding.
        closeButton.setOnClickListener(null);
        closeButton = null;
        blockView.setOnClickListener(null);
        blockView = null;
        closeDealInfoView.setOnClickListener(null);
        closeDealInfoView = null;
    }
}
