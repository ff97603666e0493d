/*
 * ButterKnife binding for the purse picker: the constructor finds the title and chevron views by
 * id inside the spinner and assigns them to the controller, and unbind nulls them; unbinding twice
 * throws IllegalStateException.
 */
package com.solritra.broker.modules.cashier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritra.tournaments.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardSpinnerController_ViewBinding implements Unbinder {
  private CardSpinnerController target;

  public CardSpinnerController_ViewBinding(CardSpinnerController target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type.
    target.collapsedTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'collapsedTitle'", TextView.class);
    target.collapsedChevron = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.chevron, "field 'collapsedChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardSpinnerController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsedTitle = null;
    target.collapsedChevron = null;
  }
}
