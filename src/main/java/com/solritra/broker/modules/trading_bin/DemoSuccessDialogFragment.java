/*
 * Shows a full-screen alert that points a demo-account user toward a real account. newInstance
 * packs the alert type and its values into the arguments. The presenter reads them and calls one
 * of the show methods, which fill the views bound in onCreateView. The "not anymore" button works
 * in two steps: the first tap swaps in a list of advantages, and the second asks the presenter to
 * turn these alerts off and closes the dialog.
 */
package com.solritra.broker.modules.trading_bin;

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

import com.solritra.broker.base.BaseDialogFragment;
import com.solritra.broker.helpers.MoneyFormatter;
import com.solritra.broker.modules.cashier.CashierActivity;
import com.solritra.tournaments.R;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DemoSuccessDialogPresenter.class)
public class DemoSuccessDialogFragment extends BaseDialogFragment<DemoSuccessDialogPresenter> {

    /**
     * First-tap flag for the not-anymore button. It is a plain field, so a newly created instance
     * starts again at the first step.
     */
    private boolean notAnyMoreTapped = false;

    @BindView(R.id.alert_text_h1)
    TextView alertTVH1;

    @BindView(R.id.alert_text_yellow_text)
    TextView alertYellowTV;

    @BindView(R.id.alert_text_firstline)
    TextView alertTVFirst;

    @BindView(R.id.alert_text_secondline)
    TextView alertTVSecond;

    @BindView(R.id.alert_text_thirdline)
    TextView alertTVThird;

    @BindView(R.id.alert_background)
    View alertBackground;

    @BindView(R.id.alert_header)
    TextView alertHeader;

    @BindView(R.id.currency_image)
    ImageView currencyIV;

    @BindView(R.id.currency_text)
    TextView currencyTV;

    @BindView(R.id.create_real_account_btn)
    Button createRealAccBtn;

    /**
     * alertType selects what the presenter fills in: 1 is currency, 2 is win streak, 3 is
     * multiplier and 4 is demo days. Any other value leaves the layout as inflated.
     */
    public static DemoSuccessDialogFragment newInstance(final int alertType, final long income, final String currency,
                                                        String assetRIC, String assetName, final Double dTemp) {

        Bundle bundle = new Bundle();
        bundle.putInt("AlertType", alertType);
        bundle.putLong("Income", income);
        bundle.putString("assetRic", assetRIC);
        bundle.putString("asset", assetName);
        bundle.putString("currency", currency);
        // A null dTemp leaves "row" unset, and the presenter then reads 0.0 for it.
        if (dTemp != null) {
            bundle.putDouble("row", dTemp);
        }

        DemoSuccessDialogFragment alert = new DemoSuccessDialogFragment();
        alert.setArguments(bundle);
        return alert;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when no dialog has been created for this fragment, hence the check.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretch the dialog over the whole screen
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demo_success, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Fills the currency layout: an icon picked from assetRIC, the asset name beside it, and the
     * income passed with the template string to the presenter's MoneyFormatter. Like every show
     * method, it writes to bound views, so it must run after onCreateView.
     */
    public void showCurrencyAlert(long income, String assetRIC, String assetName, final Double doubleTemp) {
        MoneyFormatter formatter = getPresenter().getMoneyFormatter();

        int currencyIconId = getCurrencyIconRes(assetRIC);
        currencyIV.setImageResource(currencyIconId);
        currencyTV.setText(assetName);


        alertYellowTV.setText(formatter.format(getString(R.string.your_real_income_could_have_been_n), income));
        alertTVFirst.setText(R.string.start_earning_with_real_account_right_now);
    }

    public void showWinStreakAlert(long income, final Double doubleTemp) {
        MoneyFormatter formatter = getPresenter().getMoneyFormatter();

        alertBackground.setBackgroundResource(R.drawable.alert_background_first);

        alertHeader.setText(R.string.excellent_result);
        // Math.round drops the fraction for display, so a streak of 5.0 appears as "5" rather than
        // "5.0". doubleTemp is unboxed here, so it must not be null.
        alertTVH1.setText(getString(R.string.you_closed_n_successful_deals_is_a_row, String.valueOf(Math.round(doubleTemp))));
        alertYellowTV.setText(formatter.format(getString(R.string.your_real_income_could_have_been_n), income));
        alertTVFirst.setText(R.string.start_earning_with_real_account_right_now);
    }

    public void showMultipliedAlert(long income, final Double doubleTemp) {
        MoneyFormatter formatter = getPresenter().getMoneyFormatter();

        alertBackground.setBackgroundResource(R.drawable.alert_background_first);
        alertHeader.setText(R.string.excellent_result);

        // Exactly 1.5 keeps its decimal. Every other multiplier is rounded half up by Math.round,
        // so 2.0 and 2.4 show "2" and 2.5 shows "3".
        if (1.5 == doubleTemp) {
            alertTVH1.setText(getString(R.string.you_earned_n_times_the_starting_amount, String.valueOf(doubleTemp)));
        } else {
            alertTVH1.setText(getString(R.string.you_earned_n_times_the_starting_amount, String.valueOf(Math.round(doubleTemp))));
        }

        alertYellowTV.setText(formatter.format(getString(R.string.your_real_income_could_have_been_n), income));
        alertTVFirst.setText(R.string.start_earning_with_real_account_right_now);
    }

    /**
     * Unlike the other alerts this one shows no income, so the yellow line keeps whatever the
     * layout gives it.
     */
    public void showDemoDaysAlert(final Double doubleTemp) {

        alertBackground.setBackgroundResource(R.drawable.alert_background_first);
        alertHeader.setText(R.string.excellent_result);
        alertTVH1.setText(getString(R.string.youve_been_trading_with_a_demo_account_for_n_days_now, String.valueOf(Math.round(doubleTemp))));
        alertTVFirst.setText(R.string.start_earning_with_real_account_right_now);
    }

    /**
     * Maps an asset symbol to its icon. Any symbol not listed, like "EURO", gets the eur_usd icon.
     * branchName must not be null, because switching on a null String throws NullPointerException.
     */
    private int getCurrencyIconRes(String branchName) {
        int currencyIconId;
        switch (branchName) {
            case "EURO":
                currencyIconId = R.drawable.eur_usd;
                break;
            case "BTC/USD":
                currencyIconId = R.drawable.usd_btc;
                break;
            case "LTC/USD":
                currencyIconId = R.drawable.ltc_usd;
                break;
            case "EUR/JPY":
                currencyIconId = R.drawable.eur_jpy;
                break;
            case "USD/JPY":
                currencyIconId = R.drawable.usd_jpy;
                break;
            case "GBP/JPY":
                currencyIconId = R.drawable.gbp_jpy;
                break;
            case "USD/CHF":
                currencyIconId = R.drawable.usd_chf;
                break;
            case "AUD/CAD":
                currencyIconId = R.drawable.aud_cad;
                break;
            case "NZD/USD":
                currencyIconId = R.drawable.nzd_usd;
                break;
            case "GBP/USD":
                currencyIconId = R.drawable.gbp_usd;
                break;
            case "USD/CAD":
                currencyIconId = R.drawable.usd_cad;
                break;
            case "AUD/USD":
                currencyIconId = R.drawable.aud_usd;
                break;
            case "/GC":
                currencyIconId = R.drawable.gold;
                break;
            case "/BRN":
                currencyIconId = R.drawable.oil;
                break;
            case "DDAIF":
                currencyIconId = R.drawable.daimler;
                break;
            case "AUD/JPY":
                currencyIconId = R.drawable.aud_jpy;
                break;
            default:
                currencyIconId = R.drawable.eur_usd;
        }
        return currencyIconId;
    }

    /**
     * Replaces the alert text in place with three advantage lines, each with a check icon on its
     * left. It also empties the headline and relabels the tapped button to close.
     */
    private void showAdvantages(Button button) {
        alertTVH1.setText("");
        alertYellowTV.setText(R.string.advantages_real);
        alertTVFirst.setText(R.string.quick_withdrawal_of_funds);
        alertTVSecond.setText(R.string.unlimited_demo_account);
        alertTVThird.setText(R.string.participation_tournaments_promotions);
        button.setText(R.string.close);

        alertTVFirst.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_yellow, 0, 0, 0);
        alertTVSecond.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_yellow, 0, 0, 0);
        alertTVThird.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_yellow, 0, 0, 0);
    }

    /**
     * Only closes the dialog; unlike the not-anymore path, it leaves future alerts enabled.
     */
    @OnClick(R.id.continue_on_demo_btn)
    void onContinueOnDemoClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.not_anymore_btn)
    void onNotAnyMoreClick(Button button) {
        // The first tap only sets the flag and shows the advantages. The second tap turns the
        // alerts off through the presenter and then dismisses.
        if (!notAnyMoreTapped) {
            notAnyMoreTapped = true;
            showAdvantages(button);
        } else {
            getPresenter().resetSession();
            dismissAllowingStateLoss();
        }
    }

    /**
     * Opens the real-account screen without dismissing this dialog. requireContext throws if the
     * fragment is no longer attached.
     */
    @OnClick(R.id.create_real_account_btn)
    void onCreateRealAccClick() {
        CashierActivity.startRealAccount(requireContext());
    }
}
