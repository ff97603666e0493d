/*
 * Binds DealsClosedDialogFragment's pager and tabs, routes taps on the close view to
 * onCloseButtonClick, and resolves two colours. unbind() reverses the view and listener work.
 */
package com.solritra.broker.modules.trading.cfd;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;
import com.google.android.material.tabs.TabLayout;

public class DealsClosedDialogFragment_ViewBinding implements Unbinder {
    private DealsClosedDialogFragment target;

    /**
     * Kept only so unbind() can detach the click listener from the same view it was set on.
     */
    private View closeView;

    public DealsClosedDialogFragment_ViewBinding(final DealsClosedDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseButtonClick'");
        closeView = view;
        // The debouncing listener drops taps that arrive right after an accepted one, so a quick
        // double tap reaches onCloseButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClick();
            }
        });

        // Colours come from the source view's Context, so they follow that Context's resources.
        Context context = source.getContext();
        target.mColorAccent = androidx.core.content.ContextCompat.getColor(context, R.color.colorBrandYellow);
        target.mColorDealLose = androidx.core.content.ContextCompat.getColor(context, R.color.colorDealLose);
    }

    @Override
    public void unbind() {
        DealsClosedDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The colour ints are left as they are; only view references and the listener are cleared.
        target.mPager = null;
        target.mTabLayout = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
