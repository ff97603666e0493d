/*
 * Looks up the three views and the deep-space color for a PopupHolderAssetOfDay at bind time, and
 * clears the view references on unbind.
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

public class PopupHolderAssetOfDay_ViewBinding implements Unbinder {
    private PopupHolderAssetOfDay target;

    public PopupHolderAssetOfDay_ViewBinding(PopupHolderAssetOfDay target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source view or the view is
        // not of the requested class; the quoted field name goes into that error message.
        target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, com.solritra.tournaments.R.id.text, "field 'text'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.iconContainer, "field 'container'", ImageView.class);

        // The color is resolved through ContextCompat from the source view's own context, so it
        // follows that context's theme and configuration.
        Context context = source.getContext();
        target.colorDeepSpace = ContextCompat.getColor(context, R.color.colorDeepSpace);
    }

    /**
     * A second unbind throws IllegalStateException because target was nulled the first time. The
     * int color is left as is, since a primitive cannot be cleared to null.
     */
    @Override
    public void unbind() {
        PopupHolderAssetOfDay target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image = null;
        target.text = null;
        target.container = null;
    }
}
