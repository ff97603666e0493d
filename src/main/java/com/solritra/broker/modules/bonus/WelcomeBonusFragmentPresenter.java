/*
 * Presenter that runs the welcome-bonus countdown. When the view is taken it reads the current
 * coupon and starts a one-second ticker on its own thread, and each tick posts to the UI thread to
 * refresh the view or to close it once the coupon has expired. It also closes the view when a
 * profile update arrives without a welcome coupon. Dependencies are injected in onCreate, so they
 * are null until then, and onDropView stops both the ticker and the profile listener.
 */
package com.solritra.broker.modules.bonus;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solritra.broker.MainApplication;
import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.data.types.WelcomeCoupon;
import com.solritra.broker.modules.cashier.CashierActivity;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.WelcomeCouponController;

import nucleus.presenter.Presenter;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WelcomeBonusFragmentPresenter extends Presenter<WelcomeBonusFragment> {

    protected ServerTimeRequest timeProvider;

    protected ProfileManager profileManager;

    protected WelcomeCouponController couponRepository;

    private WelcomeCoupon coupon;
    /**
     * Null whenever no ticker is running; every path that stops the executor also clears this
     * field.
     */
    private ScheduledExecutorService countdownExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getAppInstance().getSubcomponent().inject(this);
    }

    @Override
    protected void onTakeView(WelcomeBonusFragment view) {
        startCountdown(couponRepository.getWelcomeCoupon());
        profileManager.addProfileListener(profileListener);
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        profileManager.removeProfileListener(profileListener);
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }
    }

    private ProfileManager.ProfileChangeListener profileListener = new ProfileManager.ProfileChangeListener() {
        @Override
        public void onProfileChanged(@Nullable Profile profile, @Nullable Profile previousProfile) {
            // A null profile is ignored; only a loaded profile that lacks a coupon closes the
            // screen.
            if (profile != null && profile.getWelcomeCoupon() == null) {
                coupon = null;
                closeFragment();
            }
        }
    };

    private void startCountdown(@Nullable WelcomeCoupon coupon) {
        this.coupon = coupon;

        // Any earlier ticker is stopped first, so a repeated onTakeView never leaves two running.
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }

        if (this.coupon != null) {
            countdownExecutor = Executors.newSingleThreadScheduledExecutor();
            countdownExecutor.scheduleAtFixedRate(new CountdownTask(),
                    /* initial delay */ 0,
                    /* period */ 1, TimeUnit.SECONDS);
        }
    }

    public void openCashier() {
        WelcomeBonusFragment fragment = getView();
        if (fragment != null && fragment.getContext() != null && this.coupon != null) {
            CashierActivity.openPayment(fragment.getContext(), "bonus_banner", this.coupon.code);
        }
    }

    public void closeFragment() {
        WelcomeBonusFragment fragment = getView();
        if (fragment != null) {
            fragment.close();
        }
    }

    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            UiThread.post(() -> {
                // A missing coupon leaves delta at 0, which is then handled like an expired one.
                long delta = 0;
                if (coupon != null) {
                    delta = coupon.valid_to - timeProvider.getServerTimeSeconds();
                }

                // The executor check keeps ticks that were already queued when the ticker stopped
                // from closing the view a second time.
                if (delta <= 0 && countdownExecutor != null) {
                    countdownExecutor.shutdownNow();
                    countdownExecutor = null;
                    closeFragment();
                    return;
                }

                WelcomeBonusFragment fragment = getView();
                if (fragment != null && coupon != null) {
                    fragment.updateCountdown(coupon, timeProvider.getServerTimeMillis());
                    // Progress is the share of BONUS_DURATION still left: if delta is half of it,
                    // 50 is shown.
                    fragment.updateProgress(Math.round(delta * 100.0f / WelcomeCoupon.BONUS_DURATION));
                }
            });
        }
    }
}
