/*
 * Wires DemoSuccessDialogFragment to its layout and undoes it all on unbind. It fills ten view
 * fields and sets click listeners on the create-account, continue-on-demo and not-anymore buttons.
 * Each listener suppresses rapid repeated taps and calls the matching fragment method.
 */
package com.solritra.broker.modules.trading_bin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class DemoSuccessDialogFragment_ViewBinding implements Unbinder {
  private DemoSuccessDialogFragment target;

  private View createRealAccountView;

  private View continueOnDemoView;

  private View notAnyMoreView;

  public DemoSuccessDialogFragment_ViewBinding(final DemoSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view type differs, naming the field
    // or method in the message, so layout mismatches fail at bind time.
    target.alertHeader = Utils.findRequiredViewAsType(source, R.id.alert_header, "field 'alertHeader'", TextView.class);
    target.alertTVH1 = Utils.findRequiredViewAsType(source, R.id.alert_text_h1, "field 'alertTVH1'", TextView.class);
    target.alertYellowTV = Utils.findRequiredViewAsType(source, R.id.alert_text_yellow_text, "field 'alertYellowTV'", TextView.class);
    target.alertTVFirst = Utils.findRequiredViewAsType(source, R.id.alert_text_firstline, "field 'alertTVFirst'", TextView.class);
    target.alertTVSecond = Utils.findRequiredViewAsType(source, R.id.alert_text_secondline, "field 'alertTVSecond'", TextView.class);
    target.alertTVThird = Utils.findRequiredViewAsType(source, R.id.alert_text_thirdline, "field 'alertTVThird'", TextView.class);
    target.currencyIV = Utils.findRequiredViewAsType(source, R.id.currency_image, "field 'currencyIV'", ImageView.class);
    target.currencyTV = Utils.findRequiredViewAsType(source, R.id.currency_text, "field 'currencyTV'", TextView.class);
    // This button is both a field and a click target. It is found once as a plain View for the
    // listener, then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.create_real_account_btn, "field 'createRealAccBtn' and method 'onCreateRealAccClick'");
    target.createRealAccBtn = Utils.castView(view, R.id.create_real_account_btn, "field 'createRealAccBtn'", Button.class);
    // Kept so unbind can detach the listener and release the view.
    createRealAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateRealAccClick();
      }
    });
    target.alertBackground = Utils.findRequiredView(source, R.id.alert_background, "field 'alertBackground'");
    view = Utils.findRequiredView(source, R.id.continue_on_demo_btn, "method 'onContinueOnDemoClick'");
    continueOnDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueOnDemoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_anymore_btn, "method 'onNotAnyMoreClick'");
    notAnyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to Button, which onNotAnyMoreClick needs because it
        // relabels that button.
        target.onNotAnyMoreClick(Utils.castParam(v, "doClick", 0, "onNotAnyMoreClick", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    DemoSuccessDialogFragment target = this.target;
    // A second unbind throws, and target is nulled before the clears so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertHeader = null;
    target.alertTVH1 = null;
    target.alertYellowTV = null;
    target.alertTVFirst = null;
    target.alertTVSecond = null;
    target.alertTVThird = null;
    target.currencyIV = null;
    target.currencyTV = null;
    target.createRealAccBtn = null;
    target.alertBackground = null;

    // Removing the listeners drops the anonymous classes that hold target, so the buttons no
    // longer keep the fragment reachable.
    createRealAccountView.setOnClickListener(null);
    createRealAccountView = null;
    continueOnDemoView.setOnClickListener(null);
    continueOnDemoView = null;
    notAnyMoreView.setOnClickListener(null);
    notAnyMoreView = null;
  }
}
