/*
 * Full-screen dialog that reports a payment's outcome. newInstance stores a status and an amount
 * string in the arguments, and PaymentStatusDialogPresenter reads them when it takes the view. The
 * presenter then calls one of the three show methods. Those methods set the image, header, message
 * and support-link visibility on views bound in onCreateView, so onCreateView must run before
 * them. The close button dismisses the dialog, and the support link starts the support chat
 * activity.
 */
package com.solritra.broker.modules.trading;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.DismissAwareDialogFragment;
import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData;
import com.solritra.broker.modules.support.ZendeskChatActivity;
import com.solritra.tournaments.R;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(PaymentStatusDialogPresenter.class)
public class PaymentStatusDialogFragment extends DismissAwareDialogFragment<PaymentStatusDialogPresenter> {

  @BindView(R.id.payment_status_image) ImageView paymentImage;
  @BindView(R.id.payment_status_header) TextView paymentHeaderTV;
  @BindView(R.id.payment_status_message) TextView paymentMessageTV;
  @BindView(R.id.contact_support) View contactSupport;

  /**
   * Both key strings must match the keys the presenter reads. The status is stored as a
   * Serializable enum and cast back there, and the amount may be null.
   */
  public static PaymentStatusDialogFragment newInstance(PaymentWebServiceData.Status status, String amount) {
    Bundle args = new Bundle();
    args.putSerializable("PAYMENT_STATUS", status);
    args.putString("PAYMENT_AMOUNT", amount);
    PaymentStatusDialogFragment fragment = new PaymentStatusDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is not attached here (attachToRoot is false) because the fragment framework
    // attaches the returned view itself.
    View view = inflater.inflate(R.layout.fragment_payment_status_dialog, container, false);
    // Binding must happen before any show call, because those calls write to the bound fields.
    ButterKnife.bind(this, view);

    return view;
  }

  @Override public void onStart() {
    super.onStart();
    // Resizing happens in onStart because by then the dialog and its window exist. The null checks
    // skip the resize when no dialog or window is present.
    Dialog dialog = getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  public void showSuccess(String amount) {
    paymentImage.setImageResource(R.drawable.ic_check_in_circle);
    paymentHeaderTV.setText(R.string.your_payment_was_successfull);
    // The amount string fills the format argument of the message resource.
    paymentMessageTV.setText(getString(R.string.deposit_of_n_was_successfully_credited_to_your_balance, amount));
    // The support link is hidden on success and shown on both rejection paths.
    contactSupport.setVisibility(View.GONE);
  }

  public void showRejected(String amount) {
    paymentHeaderTV.setText(R.string.payment_not_completed);
    paymentMessageTV.setText(getString(R.string.deposit_of_n_was_not_credited_to_your_balance, amount));
    paymentImage.setImageResource(R.drawable.ic_cross_in_circle);
    contactSupport.setVisibility(View.VISIBLE);
  }

  /**
   * Used when there is no amount to show: the message is a fixed help text instead of a formatted
   * deposit line.
   */
  public void showRejectedWithoutAmount() {
    paymentImage.setImageResource(R.drawable.ic_cross_in_circle);
    paymentHeaderTV.setText(R.string.payment_not_completed);
    paymentMessageTV.setText(R.string.if_you_need_help_making_a_deposit);
    contactSupport.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.close_btn) void closeFragment() {
    // Allowing state loss lets a tap still dismiss the dialog after state has been saved, where
    // plain dismiss would throw.
    dismissAllowingStateLoss();
  }

  @OnClick(R.id.contact_support) void chatClick() {
    // Starts the chat activity from this fragment, using its current context.
    startActivity(new Intent(getContext(), ZendeskChatActivity.class));
  }
}
