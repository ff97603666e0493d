/*
 * Shows the number of open CFD deals and their expected income under a chart, and offers a
 * confirmation panel whose yes button calls the presenter's applyPeriod. The presenter pushes
 * values in through setExpectedIncome and updateDealsAmount; the deals block appears when the
 * count becomes non-zero and hides at zero, toggling the parent ChartsCfdFragment's separator
 * alongside. newInstance must be used so mChartsFragment is set before any show or hide runs. The
 * confirmation panel lives in the parent container and is removed on cancel, confirm, hide or
 * pause.
 */
package com.solritra.broker.modules.trading_cfd.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.tournaments.R;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ChartDealsFragmentCfdPresenter.class)
public class ChartDealsFragmentCfd extends BaseFragment<ChartDealsFragmentCfdPresenter> {

    /**
     * Its line count is checked by layoutListener after each layout pass.
     */
    @BindView(R.id.total_profit_value) TextView expectedIncomeValue;
    @BindView(R.id.cfd_root_layout) ViewGroup expectedIncomeLayout;
    @BindView(R.id.total_profit_layout) ViewGroup profitLayout;
    @BindView(R.id.deals_amount) TextView dealsAmount;
    /**
     * The parent passed to onCreateView; the confirmation panel is added to and removed from it,
     * so it must be non-null before a close tap.
     */
    private ViewGroup mContainer;
    /**
     * Set only by newInstance; a fragment built with the no-argument constructor alone has it
     * null, and showing or hiding the block then needs it.
     */
    private ChartsCfdFragment mChartsFragment;
    /**
     * Non-null only while a confirmation panel is attached to mContainer.
     */
    private View confirmView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_charts_deals_cfd, container, false);
        mContainer = container;
        ButterKnife.bind(this, rootView);
        // Added each time the view attaches and removed when it detaches, so it runs on every
        // layout pass, not only the first.
        expectedIncomeValue.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        return rootView;
    }

    public static ChartDealsFragmentCfd newInstance(ChartsCfdFragment chartsFragment) {
        ChartDealsFragmentCfd fragment = new ChartDealsFragmentCfd();
        fragment.mChartsFragment = chartsFragment;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // Hides the profit block once the income value no longer fits on one line
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Nothing in this class makes profitLayout visible again, so once hidden it stays
            // hidden even if a later value fits on one line.
            TextView textView = expectedIncomeValue;
            // getLayout() is null until the text has been laid out, so those passes are skipped.
            if (textView.getLayout() != null &&
                    textView.getLayout().getLineCount() > 1) {
                profitLayout.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Formats through the presenter's MoneyFormatter, so a presenter must be attached; positive
     * amounts use brand yellow, zero and negative use white.
     */
    protected void setExpectedIncome(long amount) {
        expectedIncomeValue.setText(getPresenter().getAmountFormatter().format(amount));
        expectedIncomeValue.setTextColor(getResources().getColor(amount > 0 ? R.color.colorBrandYellow : R.color.white));
    }

    /**
     * Any non-zero count, including a negative one, shows the block and only 0 hides it; for
     * example 3 shows it and 0 hides it.
     */
    protected void updateDealsAmount(long amount) {
        dealsAmount.setText(String.valueOf(amount));
        if (amount != 0) {
            showDealsLayout();
        } else {
            hideDealsLayout();
        }
    }

    private void showDealsLayout() {
        // Acts only when the block is GONE, so repeated non-zero counts do not post again once it
        // is visible.
        if (expectedIncomeLayout.getVisibility() == View.GONE) {
            // The change runs later from the view's message queue; two calls before it runs both
            // see GONE and both post.
            expectedIncomeLayout.post(this::showDealsLayoutNow);
        }
    }

    private void showDealsLayoutNow() {
        expectedIncomeLayout.setVisibility(View.VISIBLE);
        mChartsFragment.showSeparator();
    }

    private void hideDealsLayout() {
        // Also posts when the block is already GONE but a confirmation panel is still up, so a
        // count of zero always tears the panel down.
        if (expectedIncomeLayout.getVisibility() != View.GONE ||
            (confirmView != null && confirmView.getVisibility() != View.GONE)) {
            expectedIncomeLayout.post(this::hideDealsLayoutNow);
        }
    }

    private void hideDealsLayoutNow() {
        expectedIncomeLayout.setVisibility(View.GONE);
        removeConfirmView();
        mChartsFragment.hideSeparator();
    }

    @OnClick(R.id.close_deals_background)
    void onCloseButtonClick() {
        // The count is read back from the text set by updateDealsAmount, so checks compare
        // strings: "0" does nothing, "1" keeps the layout's default label, and any other value,
        // such as "4", fills close_n_deals with that text.
        String dealsCount = dealsAmount.getText().toString();
        if (!dealsCount.equals("0")) {
            // A tap while a panel is already showing adds no second one.
            if (confirmView == null) {
                confirmView = LayoutInflater.from(getContext())
                        .inflate(R.layout.fragment_charts_deals_sure_cfd, mContainer, false);
                mContainer.addView(confirmView);
                TextView textView = (TextView) confirmView.findViewById(R.id.close_deals_label);
                if (!dealsCount.equals("1")) {
                    textView.setText(getString(R.string.close_n_deals, dealsCount));
                }

                Button cancelButton = (Button) confirmView.findViewById(R.id.no_button);
                cancelButton.setOnClickListener(this::onCancelClick);

                Button confirmButton = (Button) confirmView.findViewById(R.id.yes_button);
                confirmButton.setOnClickListener(this::onConfirmClick);
            }
        }
    }

    private void onCancelClick(View view) {
        removeConfirmView();
    }

    /**
     * Calls the presenter's applyPeriod and then closes the panel.
     */
    private void onConfirmClick(View view) {
        getPresenter().applyPeriod();
        removeConfirmView();
    }

    /**
     * Clearing confirmView lets the next close tap build a fresh panel.
     */
    private void removeConfirmView() {
        mContainer.removeView(confirmView);
        confirmView = null;
    }

    @Override
    public void onPause() {
        // The panel is dropped on pause and is only rebuilt by a new close tap.
        removeConfirmView();
        super.onPause();
    }

}
