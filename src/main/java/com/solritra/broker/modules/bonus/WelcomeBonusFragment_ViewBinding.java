/*
 * ButterKnife binding for the welcome-bonus fragment. The constructor looks up each annotated view
 * by id in the inflated layout, wires the add-funds button to onBonusAddFundsClick and resolves
 * the white-shell color once. unbind clears these references and the click listener, and each
 * binding object can be unbound only once.
 */
package com.solritra.broker.modules.bonus;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.TickerView;
import com.solritra.tournaments.R;

public class WelcomeBonusFragment_ViewBinding implements Unbinder {
  private WelcomeBonusFragment target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View bonusFundsButton;

  public WelcomeBonusFragment_ViewBinding(final WelcomeBonusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another type.
    target.daysTickerView = Utils.findRequiredViewAsType(source, R.id.bonusDaysTickerView, "field 'daysTickerView'", TickerView.class);
    target.hoursTickerView = Utils.findRequiredViewAsType(source, R.id.bonusHoursTickerView, "field 'hoursTickerView'", TickerView.class);
    target.minutesTickerView = Utils.findRequiredViewAsType(source, R.id.bonusMinutesTickerView, "field 'minutesTickerView'", TickerView.class);
    target.secondsTickerView = Utils.findRequiredViewAsType(source, R.id.bonusSecondsTickerView, "field 'secondsTickerView'", TickerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.bonusProgressBar, "field 'progressBar'", ProgressBar.class);
    target.saleTextView = Utils.findRequiredViewAsType(source, R.id.bonusSaleTextSale, "field 'saleTextView'", TextView.class);
    bonusFundsButton = Utils.findRequiredView(source, R.id.bonusFundsButton, "method 'onBonusAddFundsClick'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onBonusAddFundsClick once.
    bonusFundsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBonusAddFundsClick();
      }
    });
    // The color is resolved once, at bind time, from the layout's context.
    target.whiteShell = ContextCompat.getColor(source.getContext(), R.color.colorWhiteShell);
  }

  @Override
  public void unbind() {
    WelcomeBonusFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daysTickerView = null;
    target.hoursTickerView = null;
    target.minutesTickerView = null;
    target.secondsTickerView = null;
    target.progressBar = null;
    target.saleTextView = null;

    bonusFundsButton.setOnClickListener(null);
    bonusFundsButton = null;
  }
}
