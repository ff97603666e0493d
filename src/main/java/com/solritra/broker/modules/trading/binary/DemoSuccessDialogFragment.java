/*
 * Full-screen dialog that reports a trading result and offers a button that opens the cashier
 * bonus banner. newInstance packs the alert type, income, asset and a numeric value into the
 * arguments. The presenter reads them back and calls one of four show...Alert methods, which fill
 * the ButterKnife-bound views and take the currency formatter from the presenter. The not-anymore
 * button has two steps: the first click swaps the text for a list of real-account advantages, and
 * the second tells the presenter to disable the alert and closes the dialog.
 */
package com.solritra.broker.modules.trading.binary;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.DismissAwareDialogFragment;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.cashier.CashierActivity;
import com.solritra.tournaments.R;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DemoSuccessDialogPresenter.class)
public class DemoSuccessDialogFragment extends DismissAwareDialogFragment<DemoSuccessDialogPresenter> {

    @BindView(R.id.alert_text_h1)
    TextView alertTVH1;
    @BindView(R.id.alert_header)
    TextView alertHeader;
    @BindView(R.id.alert_text_yellow_text)
    TextView alertYellowTV;
    @BindView(R.id.alert_text_firstline)
    TextView alertTVFirst;
    @BindView(R.id.alert_text_secondline)
    TextView alertTVSecond;
    @BindView(R.id.alert_text_thirdline)
    TextView alertTVThird;
    @BindView(R.id.currency_image)
    ImageView currencyIV;
    @BindView(R.id.currency_text)
    TextView currencyTV;
    @BindView(R.id.create_real_account_btn)
    Button createRealAccBtn;
    @BindView(R.id.alert_background)
    View alertBackground;
    /**
     * Per-instance flag for the two-step not-anymore button. It is not written to any Bundle, so a
     * recreated dialog starts again from the first step.
     */
    private boolean notAnymoreClicked = false;

    /**
     * The keys here must match those the presenter reads. dealsValue is stored under "row" only
     * when it is non-null. If it is left out, the presenter's getDouble("row") reads 0.0, so a
     * deals-in-row alert built with null shows "0".
     */
    public static DemoSuccessDialogFragment newInstance(int alertType, long income, String currency, String assetRic, String asset, Double dealsValue) {
        Bundle arguments = new Bundle();
        arguments.putInt("AlertType", alertType);
        arguments.putLong("Income", income);
        arguments.putString("assetRic", assetRic);
        arguments.putString("asset", asset);
        arguments.putString("currency", currency);
        if (dealsValue != null)
            arguments.putDouble("row", dealsValue);
        DemoSuccessDialogFragment fragment = new DemoSuccessDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Maps an asset code to its icon. Any code without a case keeps the eur_usd default, and
     * "EURO" maps to that same icon explicitly. A null assetRic throws NullPointerException,
     * because switching on a String calls its hashCode.
     */
    private int  getCurrencyIconRes(String assetRic){
        int currencyRes = R.drawable.eur_usd;
        switch (assetRic) {
            case "EURO":
                currencyRes = R.drawable.eur_usd;
                break;
            case "USD/CHF":
                currencyRes = R.drawable.usd_chf;
                break;
            case "USD/CAD":
                currencyRes = R.drawable.usd_cad;
                break;
            case "AUD/USD":
                currencyRes = R.drawable.aud_usd;
                break;
            case "AUD/CAD":
                currencyRes = R.drawable.aud_cad;
                break;
            case "EUR/JPY":
                currencyRes = R.drawable.eur_jpy;
                break;
            case "GBP/JPY":
                currencyRes = R.drawable.gbp_jpy;
                break;
            case "GBP/USD":
                currencyRes = R.drawable.gbp_usd;
                break;
            case "AUD/JPY":
                currencyRes = R.drawable.aud_jpy;
                break;
            case "USD/JPY":
                currencyRes = R.drawable.usd_jpy;
                break;
            case "NZD/USD":
                currencyRes = R.drawable.nzd_usd;
                break;
            case "DDAIF":
                currencyRes = R.drawable.daimler;
                break;
            case "BTC/USD":
                currencyRes = R.drawable.usd_btc;
                break;
            case "LTC/USD":
                currencyRes = R.drawable.ltc_usd;
                break;
            case "/BRN":
                currencyRes = R.drawable.oil;
                break;
            case "/GC":
                currencyRes = R.drawable.gold;
                break;
        }
        return currencyRes;
    }

    /**
     * Sets the asset icon, the asset name, the income line and the call-to-action line. Unlike the
     * other three alerts, it does not touch the background, the header or the first heading line.
     */
    public void showAssetAlert(long income, String assetRic, String asset, Double dealsValue) {
        CurrencyFormatter formatter = getPresenter().getFormatter();

        int currencyRes = getCurrencyIconRes(assetRic);

        currencyIV.setImageResource(currencyRes);
        currencyTV.setText(asset);
        // The localized pattern and the income go to the presenter's formatter, and its result
        // becomes the yellow income line.
        alertYellowTV.setText(formatter.formatWithPattern(getString(R.string.your_real_income_could_have_been_n), income));
        alertTVFirst.setText(R.string.start_earning_with_real_account_right_now);
    }

    public void showDealsInRowAlert(long income, Double dealsValue) {
        CurrencyFormatter formatter = getPresenter().getFormatter();

        alertBackground.setBackgroundResource(R.drawable.alert_background_first);
        alertHeader.setText(R.string.excellent_result);
        // dealsValue is unboxed and rounded to a whole count, so 5.0 becomes "5". A null value
        // here throws NullPointerException on unboxing.
        alertTVH1.setText(getString(R.string.you_closed_n_successful_deals_is_a_row, String.valueOf(Math.round(dealsValue))));
        alertYellowTV.setText(formatter.formatWithPattern(getString(R.string.your_real_income_could_have_been_n), income));
        alertTVFirst.setText(R.string.start_earning_with_real_account_right_now);
    }

    public void showDemoDaysAlert(Double dealsValue) {

        alertBackground.setBackgroundResource(R.drawable.alert_background_first);
        alertHeader.setText(R.string.excellent_result);
        // Uses the same rounding as the deals-in-row alert, so 7.4 days shows as "7".
        alertTVH1.setText(getString(R.string.youve_been_trading_with_a_demo_account_for_n_days_now, String.valueOf(Math.round(dealsValue))));
        alertTVFirst.setText(R.string.start_earning_with_real_account_right_now);
    }

    public void showProfitAlert(long income, Double dealsValue) {
        CurrencyFormatter formatter = getPresenter().getFormatter();

        alertBackground.setBackgroundResource(R.drawable.alert_background_first);
        alertHeader.setText(R.string.excellent_result);
        // Exactly 1.5 keeps its fraction and shows as "1.5". Any other value is rounded, so 2.0
        // shows "2", 2.5 shows "3" and 1.49 shows "1".
        if (1.5 == dealsValue)
            alertTVH1.setText(getString(R.string.you_earned_n_times_the_starting_amount, String.valueOf(dealsValue)));
        else
            alertTVH1.setText(getString(R.string.you_earned_n_times_the_starting_amount, String.valueOf(Math.round(dealsValue))));
        alertYellowTV.setText(formatter.formatWithPattern(getString(R.string.your_real_income_could_have_been_n), income));
        alertTVFirst.setText(R.string.start_earning_with_real_account_right_now);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and ButterKnife binds it
        // at once. Every show...Alert method writes to these bound fields, so they can only run
        // after this point.
        View v = inflater.inflate(R.layout.fragment_demo_success, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.create_real_account_btn)
    void onCreateRealAccClick() {
        // Opens the cashier's bonus banner from the host context and leaves this dialog open.
        // requireContext throws if the fragment is no longer attached.
        CashierActivity.openBonusBanner(requireContext());
    }

    @OnClick(R.id.continue_on_demo_btn)
    void onContinueOnDemoClick() {
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.not_anymore_btn)
    void onNotAnyMoreClick(Button btn) {
        // First click shows the real account advantages, the second one disables the alert
        if (!notAnymoreClicked) {
            notAnymoreClicked = true;
            showRealAccountAdvantages(btn);
        } else {
            // Only this second click records the opt-out through the presenter. The other two
            // buttons close the dialog or open the cashier without calling it.
            getPresenter().onDemoAlertDismissed();
            dismissAllowingStateLoss();
        }
    }

    private void showRealAccountAdvantages(Button btn) {
        // Clears the heading and reuses the existing text views for the advantages list. The
        // clicked button is relabelled to close, matching what its next click does.
        alertTVH1.setText("");
        alertYellowTV.setText(R.string.advantages_real);
        alertTVFirst.setText(R.string.quick_withdrawal_of_funds);
        alertTVSecond.setText(R.string.unlimited_demo_account);
        alertTVThird.setText(R.string.participation_tournaments_promotions);
        btn.setText(R.string.close);
        // Each advantage line gets a check icon on its left side. The zeros mean no drawable on
        // the top, right and bottom.
        alertTVFirst.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_yellow, 0, 0, 0);
        alertTVSecond.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_yellow, 0, 0, 0);
        alertTVThird.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_yellow, 0, 0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, and then no window is
        // resized. Otherwise the window is stretched to match its parent in both directions, so
        // the alert fills the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
