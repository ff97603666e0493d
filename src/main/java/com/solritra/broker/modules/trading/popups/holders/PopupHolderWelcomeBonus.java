/*
 * Shows the welcome bonus banner with a countdown to the coupon's expiry and a progress bar of the
 * time left. The constructor binds views and injects serverTime, analytics and modal from the app
 * subcomponent. It then logs a banner view and makes a tap log a bonus tap and push the welcome
 * bonus screen. setCoupon must be called before updateTimer, which recomputes both the text and
 * the bar from server time.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.MainApplication;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.commands.ScreensKt;
import com.solritra.broker.data.types.WelcomeCoupon;
import com.solritra.broker.modules.v2.trading.modal.ModalScreenRepository;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.ui.DateUtils2;
import com.solritra.broker.ui.ProgressBarExtKt;
import com.solritra.broker.ui.TimeComponents;
import com.solritra.tournaments.R;

import java.util.Locale;

public class PopupHolderWelcomeBonus extends BaseViewHolder {

    @BindView(R.id.timer)
    protected TextView timer;

    @BindView(R.id.header)
    protected TextView header;

    @BindView(R.id.progressTimer)
    protected ProgressBar progressBar;

    @BindColor(R.color.colorWhiteShell)
    protected int whiteShell;

    private WelcomeCoupon coupon;

    protected ServerTimeRequest serverTime;

    protected AppAnalytics analytics;

    protected ModalScreenRepository modal;

    public PopupHolderWelcomeBonus(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Injection has to come before the lines below. The tap handler and trackBonusBanner use
        // analytics and modal, which are null until this call.
        MainApplication.getAppInstance().getSubcomponent().inject(this);
        String headerString = itemView.getContext().getString(R.string.bonus);
        // Capitalizes only the first character, so "bonus" becomes "Bonus". The string must be
        // non-empty, or substring(0, 1) throws.
        headerString = headerString.substring(0, 1).toUpperCase() + headerString.substring(1);
        header.setText(headerString);
        itemView.setOnClickListener(v -> {
            analytics.trackBonusTap("welcome_bonus");
            modal.pushScreen(ScreensKt.WELCOME_BONUS());
        });
        ProgressBarExtKt.setProgressBackgroundColor(progressBar, whiteShell);
        // Logged once per holder construction, not once per coupon set.
        analytics.trackBonusBanner("welcome_bonus");
    }

    public void setCoupon(WelcomeCoupon welcomeCoupon) {
        coupon = welcomeCoupon;
        updateTimer();
    }

    /**
     * The remaining seconds are valid_to minus server time, shown as zero-padded hours, minutes
     * and seconds; for example, 3725 seconds left gives 01:02:05. Calling this before setCoupon
     * throws NullPointerException.
     */
    public void updateTimer() {
        long welcomeBonusExpirationPeriod = coupon.valid_to - serverTime.getServerTimeSeconds();
        TimeComponents timeComponents = DateUtils2.secondsToHms(welcomeBonusExpirationPeriod);
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", timeComponents.hours, timeComponents.minutes, timeComponents.seconds);
        timer.setText(time);
        // remaining share of the bonus period, in percent
        int progress = Math.round(welcomeBonusExpirationPeriod * 100.0F / WelcomeCoupon.BONUS_DURATION);
        progressBar.setProgress(progress);
    }
}
