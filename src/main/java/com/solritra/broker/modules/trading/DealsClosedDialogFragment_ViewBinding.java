/*
 * Connects DealsClosedDialogFragment's pager and tab layout, registers the close-button click
 * handler and resolves the two colours. unbind clears the view fields and the listener, and may
 * run only once.
 */
package com.solritra.broker.modules.trading;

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
     * Kept only so that unbind can remove the listener, because the fragment has no field for the
     * close view.
     */
    private View closeView;

    public DealsClosedDialogFragment_ViewBinding(DealsClosedDialogFragment target, View source) {
        this.target = target;

        View view;
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The description text appears in the exception message if the close view is missing.
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseButtonClick'");
        closeView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onCloseButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClick();
            }
        });
        // Colours are read through the source view's Context. ContextCompat.getColor gives the
        // same result across API levels.
        Context context = source.getContext();
        target.colorAccent = androidx.core.content.ContextCompat.getColor(context, R.color.colorBrandYellow);
        target.colorDealLose = androidx.core.content.ContextCompat.getColor(context, R.color.colorDealLose);
    }

    @Override
    public void unbind() {
        DealsClosedDialogFragment target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already cleared
        // closeView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabLayout = null;

        // Removing the listener breaks the view's reference to the anonymous listener, which
        // captures target.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
