/*
 * Displays the outcome of a deposit as a message and an icon. On tap it reports the row position,
 * the amount and the status to the container's listener. setPaymentResult stores the values that a
 * later click sends, so a tap before it is called reports a null amount and status.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData;
import com.solritra.broker.modules.trading.popups.PopupsContainerLayout;
import com.solritra.tournaments.R;

public class PopupHolderPayment extends BaseViewHolder {

    @BindView(com.facebook.login.R.id.image)
    protected ImageView image;

    @BindView(R.id.payment_message)
    protected TextView messageView;

    @BindColor(R.color.colorDeepSpace)
    protected int colorDeepSpace;

    private PaymentWebServiceData.Status status;

    private String amount;

    private PopupsContainerLayout.Listener listener;

    /**
     * The listener is stored before binding and click hookup. clickListener is already built at
     * this point because field initializers run before the constructor body.
     */
    public PopupHolderPayment(View itemView, PopupsContainerLayout.Listener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(clickListener);
    }

    /**
     * Each case sets text, icon and tint together, so showing a new status in the same holder
     * keeps nothing from an earlier one. A null status throws NullPointerException from the
     * switch.
     */
    public void setPaymentResult(PaymentWebServiceData.Status status, String amount) {
        this.amount = amount;
        this.status = status;
        switch (status) {
            case SUCCESS:
                messageView.setText(R.string.balance_was_successfully_refilled);
                image.setImageResource(R.drawable.ic_check);
                image.setColorFilter(colorDeepSpace);
                break;
            case REJECTED:
                messageView.setText(R.string.balance_was_not_refilled);
                image.setImageResource(R.drawable.ic_alert);
                image.setColorFilter(colorDeepSpace);
                break;
            // Any status other than SUCCESS or REJECTED lands here. setColorFilter(null) removes
            // the tint, so the support icon keeps its own colors.
            default:
                messageView.setText(R.string.couldnt_make_a_deposit);
                image.setImageResource(R.drawable.ic_chat_support);
                image.setColorFilter(null);
                break;
        }
    }

    /**
     * The anonymous listener reads amount and status when the click happens, not when the listener
     * is created, so it always sends the latest values.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listener.onPaymentStatus(getAdapterPosition(), amount, status);
        }
    };
}
