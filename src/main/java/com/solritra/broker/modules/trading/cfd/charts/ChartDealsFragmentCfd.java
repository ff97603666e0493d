/*
 * Panel under the CFD chart that shows the open-deal count and expected income for the selected
 * asset. The presenter drives it through setDealsCount, setExpectedIncomeText and
 * updateIncomeColor. setDealsCount also shows or hides the income block and, through the parent
 * ChartsCfdFragment, its separator. A tap on the close area adds a confirmation view to the parent
 * container, and its Yes button asks the presenter to close all deals.
 */
package com.solritra.broker.modules.trading.cfd.charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.tournaments.R;

@nucleus.factory.RequiresPresenter(ChartDealsFragmentCfdPresenter.class)
public class ChartDealsFragmentCfd extends BaseFragment<ChartDealsFragmentCfdPresenter> {

    @BindView(R.id.cfd_root_layout)
    ViewGroup expectedIncomeLayout;
    @BindView(R.id.total_profit_value)
    TextView expectedIncomeValue;
    @BindView(R.id.total_profit_layout)
    ViewGroup profitLayout;
    @BindView(R.id.deals_amount)
    TextView dealsAmount;

    @BindColor(R.color.colorBrandYellow)
    int winColor;

    @BindColor(R.color.white)
    int lostColor;

    /**
     * Set by newInstance. The show and hide paths call showSeparator and hideSeparator on it.
     */
    private ChartsCfdFragment chartsFragment;

    private View dealsSureView;

    /**
     * The ViewGroup this fragment's view is inflated into. The confirmation view is added here,
     * beside the panel rather than inside it.
     */
    private ViewGroup container;

    private void hideExpectedIncome() {
        // Returns early when the block is already gone and no confirmation view is showing.
        // Otherwise the change is posted to the view's message queue.
        if (expectedIncomeLayout.getVisibility() == View.GONE &&
                (dealsSureView == null || dealsSureView.getVisibility() == View.GONE)) {
            return;
        }

        expectedIncomeLayout.post(() -> {
            expectedIncomeLayout.setVisibility(View.GONE);
            removeSureView();
            chartsFragment.hideSeparator();
        });
    }

    private void showExpectedIncome() {
        // Acts only when the block is gone, so repeated non-zero counts post nothing. It leaves
        // any confirmation view in place.
        if (expectedIncomeLayout.getVisibility() == View.GONE) {
            expectedIncomeLayout.post(() -> {
                expectedIncomeLayout.setVisibility(View.VISIBLE);
                chartsFragment.showSeparator();
            });
        }
    }

    /**
     * Dropping the reference lets the next close tap inflate a new confirmation view.
     */
    private void removeSureView() {
        container.removeView(dealsSureView);
        dealsSureView = null;
    }

    public static ChartDealsFragmentCfd newInstance(ChartsCfdFragment parentFragment) {
        ChartDealsFragmentCfd fragment = new ChartDealsFragmentCfd();
        fragment.chartsFragment = parentFragment;
        return fragment;
    }

    public void updateIncomeColor(boolean isGreater) {
        // true selects winColor (brand yellow) and false selects lostColor (white).
        expectedIncomeValue.setTextColor(isGreater ? winColor : lostColor);
    }

    // Hides the profit block when the income text no longer fits on one line
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            // getLayout() is null until the text has been laid out, so the line count is checked
            // only after that.
            if (expectedIncomeValue.getLayout() != null && expectedIncomeValue.getLayout().getLineCount() > 1) {
                profitLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.close_deals_background)
    void onCloseButtonClick() {
        // The count is read back from the text written by setDealsCount, and "0" means there is
        // nothing to close. A tap while a confirmation view exists does nothing, so at most one is
        // added at a time.
        String dealsAmountString = dealsAmount.getText().toString();

        if (dealsAmountString.equals("0")) return;

        if (dealsSureView == null) {
            dealsSureView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_charts_deals_sure_cfd, container, false);
            container.addView(dealsSureView);

            TextView closeDealsLabel = dealsSureView.findViewById(R.id.close_deals_label);
            // For "1" the layout's own label stays. Any other count, such as "3", is formatted
            // into close_n_deals.
            if (!dealsAmountString.equals("1")) {
                closeDealsLabel.setText(getString(R.string.close_n_deals, dealsAmountString));
            }

            Button noButton = dealsSureView.findViewById(R.id.no_button);
            noButton.setOnClickListener(v -> removeSureView());

            Button yesButton = dealsSureView.findViewById(R.id.yes_button);
            // Yes sends the close request first and then removes the prompt; No only removes it.
            yesButton.setOnClickListener(v -> {
                getPresenter().closeAllDeals();
                removeSureView();
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_charts_deals_cfd, container, false);
        // The container is stored for the confirmation view. Binding must happen before the attach
        // listener below is added to expectedIncomeValue.
        this.container = container;
        ButterKnife.bind(this, root);

        // Added each time the view attaches and removed when it detaches.
        expectedIncomeValue.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        });

        return root;
    }

    @Override
    public void onPause() {
        // The confirmation view is removed on pause so it is not left in the container when the
        // fragment resumes.
        removeSureView();
        super.onPause();
    }

    protected void setExpectedIncomeText(String text) {
        expectedIncomeValue.setText(text);
    }

    protected void setDealsCount(long count) {
        // The count is stored as decimal text; for example, 2 becomes "2", which
        // onCloseButtonClick later compares with "0" and "1". Zero hides the income block and any
        // prompt, and any other value shows the block.
        dealsAmount.setText(String.valueOf(count));
        if (count != 0) showExpectedIncome();
        else hideExpectedIncome();
    }
}
