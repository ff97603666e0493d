/*
 * Resolves the message text, the image and the deep-space color of a PopupHolderPayment, and drops
 * both view references on unbind.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

import androidx.core.content.ContextCompat;

public class PopupHolderPayment_ViewBinding implements Unbinder {
    private PopupHolderPayment target;

    public PopupHolderPayment_ViewBinding(PopupHolderPayment target, View source) {
        this.target = target;

        target.messageView = Utils.findRequiredViewAsType(source, R.id.payment_message, "field 'messageView'", TextView.class);
        // Uses the same com.facebook.login R id as the holder's @BindView for image; the layout
        // must contain a view with that id, or the lookup throws.
        target.image = Utils.findRequiredViewAsType(source, com.facebook.login.R.id.image, "field 'image'", ImageView.class);

        Context context = source.getContext();
        target.colorDeepSpace = ContextCompat.getColor(context, R.color.colorDeepSpace);
    }

    /**
     * A repeated unbind throws IllegalStateException; colorDeepSpace is an int and is not reset.
     */
    @Override
    public void unbind() {
        PopupHolderPayment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.messageView = null;
        target.image = null;
    }
}
