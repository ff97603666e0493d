/*
 * Dialog fragment base that tells each subscribed listener when it is dismissed, after the
 * framework's own dismiss handling; listeners are dropped on destroy.
 */
package com.solritra.broker.base;

import android.content.DialogInterface;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusDialogFragment;

import java.util.concurrent.CopyOnWriteArraySet;

public class BaseDialogFragment<P extends Presenter> extends NucleusDialogFragment<P> {

    /**
     * Set semantics drop duplicate listeners, and copy-on-write lets a callback add listeners
     * mid-iteration without error.
     */
    private final CopyOnWriteArraySet<DismissListener> dismissListeners = new CopyOnWriteArraySet<>();

    protected BaseActivity getHostActivity() {
        // Throws ClassCastException if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    @Override public void onDestroy() {
        dismissListeners.clear();
        super.onDestroy();
    }

    public final void addDismissListener(final DismissListener listener) {
        dismissListeners.add(listener);
    }

    @Override public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        for (DismissListener listener : dismissListeners) {
            listener.onDismissed(this);
        }
    }

    public interface DismissListener {

        void onDismissed(final BaseDialogFragment dialogFragment);
    }
}
