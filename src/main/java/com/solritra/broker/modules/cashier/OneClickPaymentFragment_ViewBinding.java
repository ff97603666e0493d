/*
 * Binds the one-click payment fragment to its layout in the style of ButterKnife. The constructor
 * looks up each required view by id in the source hierarchy, casts it, and stores it in the
 * fragment's fields. It also wires the pay and go-to-cashier views to the fragment's click methods
 * through debouncing listeners. The scroll view id comes from com.ixlera.sdk.R and the other ids
 * come from com.solritra.tournaments.R, so both resource sets must define their ids in the
 * inflated layout. unbind clears every field and detaches both click listeners, and a second
 * unbind throws.
 */
package com.solritra.broker.modules.cashier;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.ErrorTextInputLayout;
import com.solritra.broker.views.Spinner;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlera.sdk.R;

public class OneClickPaymentFragment_ViewBinding implements Unbinder {
  private OneClickPaymentFragment target;

  /**
   * goToCashierView and payView are kept apart from the target's fields so unbind can still detach
   * their listeners after those fields are cleared.
   */
  private View goToCashierView;

  private View payView;

  public OneClickPaymentFragment_ViewBinding(final OneClickPaymentFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is absent or the view has another type,
    // and the quoted description names the field in that message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.purseContainer = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.purse_container, "field 'purseContainer'", TextInputLayout.class);
    target.cardSpinner = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.purse, "field 'cardSpinner'", Spinner.class);
    target.amountContainer = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.amount_container, "field 'amountContainer'", ErrorTextInputLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.amount, "field 'amount'", EditText.class);
    // The view is looked up once and then cast, so the same instance serves as the pay field and
    // as the click source saved in payView.
    view = Utils.findRequiredView(source, com.solritra.tournaments.R.id.pay, "field 'pay' and method 'onPayClick'");
    target.pay = Utils.castView(view, com.solritra.tournaments.R.id.pay, "field 'pay'", Button.class);
    payView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onPayClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    view = Utils.findRequiredView(source, com.solritra.tournaments.R.id.go_to_cashier, "field 'goToCashier' and method 'onCashierClick'");
    target.goToCashier = Utils.castView(view, com.solritra.tournaments.R.id.go_to_cashier, "field 'goToCashier'", TextView.class);
    goToCashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashierClick();
      }
    });
    target.webViewContainer = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.web_view_container, "field 'webViewContainer'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.web_view, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OneClickPaymentFragment target = this.target;
    // target doubles as the bound flag, so it is nulled before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.purseContainer = null;
    target.cardSpinner = null;
    target.amountContainer = null;
    target.amount = null;
    target.pay = null;
    target.goToCashier = null;
    target.webViewContainer = null;
    target.webView = null;
    target.progress = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    payView.setOnClickListener(null);
    payView = null;
    goToCashierView.setOnClickListener(null);
    goToCashierView = null;
  }
}
