/*
 * Shows a welcome-bonus countdown with a bonus percentage, four tickers for days, hours, minutes
 * and seconds, and a progress bar. The presenter drives it by calling updateCountdown and
 * updateProgress each tick and closes it through close. The add-funds button asks the presenter to
 * open the cashier and then to close this screen. Views and the progress bar's background color
 * are bound in onCreateView.
 */
package com.solritra.broker.modules.bonus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.WelcomeCoupon;
import com.solritra.broker.ui.DateUtils2;
import com.solritra.broker.ui.ProgressBarExtKt;
import com.solritra.broker.ui.TimeComponents;
import com.solritra.broker.views.TickerView;
import com.solritra.tournaments.R;

@nucleus.factory.RequiresPresenter(WelcomeBonusFragmentPresenter.class)
public class WelcomeBonusFragment extends BaseFragment<WelcomeBonusFragmentPresenter> {

    @BindView(R.id.bonusDaysTickerView)
    TickerView daysTickerView;

    @BindView(R.id.bonusHoursTickerView)
    TickerView hoursTickerView;

    @BindView(R.id.bonusMinutesTickerView)
    TickerView minutesTickerView;

    @BindView(R.id.bonusSecondsTickerView)
    TickerView secondsTickerView;

    @BindView(R.id.bonusProgressBar)
    ProgressBar progressBar;

    @BindView(R.id.bonusSaleTextSale)
    TextView saleTextView;

    @BindColor(R.color.colorWhiteShell)
    int whiteShell;

    @OnClick(R.id.bonusFundsButton)
    protected void onBonusAddFundsClick() {
        // The cashier is opened before closing, because closing goes through the activity's back
        // press and openCashier still needs this fragment's context.
        getPresenter().openCashier();
        getPresenter().closeFragment();
    }

    public void updateCountdown(@NonNull WelcomeCoupon coupon, long currentMillis) {

        // Falls back to 25 when the coupon has no points; otherwise the first point's bonus is
        // shown.
        long bonus = 25;
        if (coupon.points != null && coupon.points.size() > 0) {
            bonus = coupon.points.get(0).bonus;
        }

        // valid_to is compared in seconds: with valid_to 1000 and currentMillis 990500, the
        // integer division gives 990 and delta 10.
        long delta = coupon.valid_to - currentMillis / 1000;
        TimeComponents dhms = DateUtils2.secondsToDhms(delta);

        // Formats the bonus as a percentage, so a bonus of 25 reads "+25%".
        saleTextView.setText(String.format("+%s%%", bonus));
        daysTickerView.setValue(dhms.days);
        hoursTickerView.setValue(dhms.hours);
        minutesTickerView.setValue(dhms.minutes);
        secondsTickerView.setValue(dhms.seconds);
    }

    public void close() {
        // getActivity is null once the fragment is detached, so this may only run while it is
        // attached.
        getActivity().onBackPressed();
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_bonus, container, false);
        ButterKnife.bind(this, view);

        // The background color is applied after binding, because whiteShell is only filled in by
        // ButterKnife.bind.
        ProgressBarExtKt.setProgressBackgroundColor(progressBar, whiteShell);

        return view;
    }
}
