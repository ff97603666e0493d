/*
 * Binds the single message TextView of a PopupHolderAutoTimeFrame and releases it on unbind.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class PopupHolderAutoTimeFrame_ViewBinding implements Unbinder {
    private PopupHolderAutoTimeFrame target;

    public PopupHolderAutoTimeFrame_ViewBinding(PopupHolderAutoTimeFrame target, View source) {
        this.target = target;

        target.messageView = Utils.findRequiredViewAsType(source,  R.id.message_view, "field 'messageView'", TextView.class);
    }

    /**
     * Nulling target first makes a second unbind fail fast with IllegalStateException. Clearing
     * messageView drops the holder's reference to the view.
     */
    @Override
    public void unbind() {
        PopupHolderAutoTimeFrame target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.messageView = null;
    }
}
