/*
 * Presenter that reads the status and amount from a PaymentStatusDialogFragment's arguments each
 * time it takes the view, and calls the matching show method.
 */
package com.solritra.broker.modules.trading;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData;

import nucleus.presenter.Presenter;

public class PaymentStatusDialogPresenter extends Presenter<PaymentStatusDialogFragment> {

  @Keep
  public PaymentStatusDialogPresenter() {
  }

  @Override
  protected void onTakeView(PaymentStatusDialogFragment view) {
    super.onTakeView(view);
    // If the arguments or the status are missing, the view is left unchanged and shows only its
    // layout defaults.
    Bundle args = view.getArguments();
    if (args != null) {
      PaymentWebServiceData.Status status = (PaymentWebServiceData.Status) args.getSerializable("PAYMENT_STATUS");
      // The amount can be null if it was never stored; it is passed on as it is.
      String amount = args.getString("PAYMENT_AMOUNT");

      if (status != null) {
        switch (status) {
          case SUCCESS:
            view.showSuccess(amount);
            break;
          case REJECTED:
            view.showRejected(amount);
            break;
          case REJECTED_WITH_NO_AMOUNT:
            view.showRejectedWithoutAmount();
            break;
          // Any other status value falls back to the no-amount rejection screen, the same as
          // REJECTED_WITH_NO_AMOUNT.
          default:
            view.showRejectedWithoutAmount();
            break;
        }
      }

    }
  }
}
