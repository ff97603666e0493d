/*
 * Finds the income and title views of a PopupHolderDeals and resolves its four result colors, then
 * clears the two view references on unbind.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

import androidx.core.content.ContextCompat;

public class PopupHolderDeals_ViewBinding implements Unbinder {
    private PopupHolderDeals target;

    public PopupHolderDeals_ViewBinding(PopupHolderDeals target, View source) {
        this.target = target;

        target.income = Utils.findRequiredViewAsType(source, R.id.dealIncome, "field 'income'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.dealTitle, "field 'title'", TextView.class);

        // All four colors are resolved once, at bind time, from the source view's context. The
        // holder reuses these ints for every later setResult call.
        Context context = source.getContext();
        target.winIncomeColor = ContextCompat.getColor(context, R.color.colorBrandYellow);
        target.winTitleColor = ContextCompat.getColor(context, R.color.colorWhiteShell);
        target.loseIncomeColor = ContextCompat.getColor(context, R.color.colorWhiteShell);
        target.loseTitleColor = ContextCompat.getColor(context, R.color.colorGrayLight);
    }

    /**
     * Throws IllegalStateException if called twice. Only the two view fields are cleared; the four
     * color ints keep their values.
     */
    @Override
    public void unbind() {
        PopupHolderDeals target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.income = null;
        target.title = null;
    }
}
