/*
 * Connects EmailSendAgainTabFragment's fields and click handler to views in an inflated layout,
 * and undoes that link. The constructor looks up send_again_button and send_view by id, stores
 * them on the target, and wires a debounced click on the button to sendAgain. unbind clears both
 * fields and removes the listener.
 */
package com.solritra.broker.modules.profile;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class EmailSendAgainTabFragment_ViewBinding implements Unbinder {
  private EmailSendAgainTabFragment target;

  private View sendAgainButtonView;

  public EmailSendAgainTabFragment_ViewBinding(final EmailSendAgainTabFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_again_button, "field 'sendAgainButton' and method 'sendAgain'");
    target.sendAgainButton = Utils.castView(view, R.id.send_again_button, "field 'sendAgainButton'", Button.class);
    // The button view is kept here so that unbind can remove its listener after the fragment's
    // field is cleared.
    sendAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendAgain();
      }
    });
    target.sendView = Utils.findRequiredViewAsType(source, R.id.send_view, "field 'sendView'", CardView.class);
  }

  @Override
  public void unbind() {
    EmailSendAgainTabFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendAgainButton = null;
    target.sendView = null;

    sendAgainButtonView.setOnClickListener(null);
    sendAgainButtonView = null;
  }
}
