/*
 * Connects PaymentStatusDialogFragment's image, header, message and support views and registers
 * click handlers for support and close. unbind clears the fields, detaches both listeners and may
 * run only once. A missing view makes the lookup throw with a message naming the field or method.
 */
package com.solritra.broker.modules.trading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class PaymentStatusDialogFragment_ViewBinding implements Unbinder {
    private PaymentStatusDialogFragment target;

    /**
     * Both click views are kept here so that unbind can detach their listeners; only the support
     * view also has a field on the fragment.
     */
    private View contactSupportView;

    private View closeButtonView;

    /**
     * The target parameter is final so the anonymous listeners can capture it.
     */
    public PaymentStatusDialogFragment_ViewBinding(final PaymentStatusDialogFragment target, View source) {
        this.target = target;

        View view;
        target.paymentImage = Utils.findRequiredViewAsType(source, R.id.payment_status_image, "field 'paymentImage'", ImageView.class);
        target.paymentHeaderTV = Utils.findRequiredViewAsType(source, R.id.payment_status_header, "field 'paymentHeaderTV'", TextView.class);
        target.paymentMessageTV = Utils.findRequiredViewAsType(source, R.id.payment_status_message, "field 'paymentMessageTV'", TextView.class);
        // One lookup serves both the contactSupport field and the chatClick handler.
        view = Utils.findRequiredView(source, R.id.contact_support, "field 'contactSupport' and method 'chatClick'");
        target.contactSupport = view;
        contactSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chatClick();
            }
        });
        // The close button has no fragment field; it is stored only for unbind.
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeFragment'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeFragment();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentStatusDialogFragment target = this.target;
        // A second unbind throws here before it can dereference the cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentImage = null;
        target.paymentHeaderTV = null;
        target.paymentMessageTV = null;
        target.contactSupport = null;

        // Detaching the listeners stops the views from holding the fragment through the captured
        // target.
        contactSupportView.setOnClickListener(null);
        contactSupportView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
