/*
 * Finds the header, timer and progress bar of a PopupHolderWelcomeBonus and resolves its
 * white-shell color, then clears the view references on unbind.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

import androidx.core.content.ContextCompat;

public class PopupHolderWelcomeBonus_ViewBinding implements Unbinder {
    private PopupHolderWelcomeBonus target;

    /**
     * Runs inside ButterKnife.bind, which is why the holder's constructor can use header and
     * progressBar right after that call. Each lookup throws if its id is missing or points to a
     * view of another type.
     */
    public PopupHolderWelcomeBonus_ViewBinding(PopupHolderWelcomeBonus target, View source) {
        this.target = target;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressTimer, "field 'progressBar'", ProgressBar.class);

        Context context = source.getContext();
        target.whiteShell = ContextCompat.getColor(context, R.color.colorWhiteShell);
    }

    /**
     * Throws IllegalStateException on a second call; whiteShell keeps its value because only view
     * references are cleared.
     */
    @Override
    public void unbind() {
        PopupHolderWelcomeBonus target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header = null;
        target.timer = null;
        target.progressBar = null;
    }
}
