package com.ixlera.sdk.injector.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver which forwards walkthrough broadcasts to an {@link OnWalkthroughListener}.
 */
public class WalkthroughBroadcastReceiver extends BroadcastReceiver {

    /**
     * A presentation action.
     */
    public static final String ACTION_WALKTHROUGH_PRESENTED = WalkthroughBroadcastReceiver.class.getPackage() + ".ACTION_WALKTHROUGH_PRESENTED";

    /**
     * A close action.
     */
    public static final String ACTION_WALKTHROUGH_CLOSED = WalkthroughBroadcastReceiver.class.getPackage() + ".ACTION_WALKTHROUGH_CLOSED";

    /**
     * Starts as the no-op listener, so a broadcast received before setListener is called cannot
     * hit a null reference.
     */
    private OnWalkthroughListener listener = OnWalkthroughListener.NULL;

    /**
     * Returns an intent of type `ACTION_WALKTHROUGH_CLOSED`.
     *
     * @return an intent to send upon close action.
     */
    public static Intent createWalkthroughClosedIntent() {
        // Only the action is set and no target is named, so the intent reaches this class only
        // through a receiver registered for the action string.
        Intent intent = new Intent();
        intent.setAction(ACTION_WALKTHROUGH_CLOSED);
        return intent;
    }

    /**
     * Returns an intent of type `ACTION_WALKTHROUGH_PRESENTED`.
     *
     * @return an intent to send upon presentation action.
     */
    public static Intent createWalkthroughPresentedIntent() {
        Intent intent = new Intent();
        intent.setAction(ACTION_WALKTHROUGH_PRESENTED);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, including null, is ignored; the constant is on the left, so a null
        // action compares false instead of throwing.
        if (ACTION_WALKTHROUGH_PRESENTED.equals(intent.getAction())) {
            listener.onPresented();
        } else if (ACTION_WALKTHROUGH_CLOSED.equals(intent.getAction())) {
            listener.onClosed();
        }
    }

    /**
     * A setter for a custom {@link OnWalkthroughListener}.
     *
     * @param listener a listener to notify; null resets to the no-op listener.
     */
    public void setListener(OnWalkthroughListener listener) {
        this.listener = listener == null ? OnWalkthroughListener.NULL : listener;
    }
}
