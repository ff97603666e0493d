/*
 * Dialog fragment that tells every registered listener, passing itself, each time it is dismissed,
 * and drops all listeners when destroyed.
 */
package com.solritra.broker.base;

import android.content.DialogInterface;

import java.util.concurrent.CopyOnWriteArraySet;

public class DismissAwareDialogFragment<P extends nucleus.presenter.Presenter> extends nucleus.view.NucleusDialogFragment<P> {

  public interface OnDismissListener {
    void onDismissed(DismissAwareDialogFragment dialogFragment);
  }

  /**
   * A set, so adding the same listener twice keeps one entry; copy-on-write lets a listener add
   * another during onDismissed without breaking the loop.
   */
  private final CopyOnWriteArraySet<OnDismissListener> dismissListeners = new CopyOnWriteArraySet<>();

  protected BaseActivity getBaseActivity() {
    return (BaseActivity) getActivity();
  }

  public final void addDismissListener(OnDismissListener listener) {
    dismissListeners.add(listener);
  }

  @Override public void onDestroy() {
    dismissListeners.clear();
    super.onDestroy();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    for (OnDismissListener dismissListener : dismissListeners) {
      dismissListener.onDismissed(this);
    }
  }
}
