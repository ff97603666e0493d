package com.ixlera.sdk.injector.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver which forwards banner broadcasts to an {@link OnBannerListener}.
 */
public class BannerBroadcastReceiver extends BroadcastReceiver {

    /**
     * A presentation action.
     */
    public static final String ACTION_BANNER_PRESENTED = BannerBroadcastReceiver.class.getPackage() + ".ACTION_BANNER_PRESENTED";

    /**
     * A close action.
     */
    public static final String ACTION_BANNER_CLOSED = BannerBroadcastReceiver.class.getPackage() + ".ACTION_BANNER_CLOSED";

    /**
     * Starts as the no-op listener, so a broadcast received before setListener is called cannot
     * hit a null reference.
     */
    private OnBannerListener listener = OnBannerListener.NULL;

    /**
     * Returns an intent of type `ACTION_BANNER_CLOSED`.
     *
     * @return an intent to send upon close action.
     */
    public static Intent createBannerClosedIntent() {
        // Only the action is set and no target is named, so the intent reaches this class only
        // through a receiver registered for the action string.
        Intent intent = new Intent();
        intent.setAction(ACTION_BANNER_CLOSED);
        return intent;
    }

    /**
     * Returns an intent of type `ACTION_BANNER_PRESENTED`.
     *
     * @return an intent to send upon presentation action.
     */
    public static Intent createBannerPresentedIntent() {
        Intent intent = new Intent();
        intent.setAction(ACTION_BANNER_PRESENTED);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, including null, is ignored; the constant is on the left, so a null
        // action compares false instead of throwing.
        if (ACTION_BANNER_PRESENTED.equals(intent.getAction())) {
            listener.onPresented();
        } else if (ACTION_BANNER_CLOSED.equals(intent.getAction())) {
            listener.onClosed();
        }
    }

    /**
     * A setter for a custom {@link OnBannerListener}.
     *
     * @param listener a listener to notify; null resets to the no-op listener.
     */
    public void setListener(OnBannerListener listener) {
        this.listener = listener == null ? OnBannerListener.NULL : listener;
    }
}
