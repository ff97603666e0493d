/*
 * Binds DealsClosedDialogFragment. It assigns the pager and tab layout, puts a debouncing click
 * listener on the close view that calls onCloseButtonClick, and resolves the two color resources
 * from the source view's context. unbind clears the two view fields and the close listener.
 */
package com.solritra.broker.modules.trading.binary;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;
import com.google.android.material.tabs.TabLayout;

public class DealsClosedDialogFragment_ViewBinding implements Unbinder {
    private DealsClosedDialogFragment target;

    /**
     * Kept only so unbind can remove the close listener, since no fragment field holds this view.
     */
    private View closeView;

    public DealsClosedDialogFragment_ViewBinding(final DealsClosedDialogFragment target, View source) {
        this.target = target;

        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseButtonClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClick();
            }
        });
        // ContextCompat.getColor resolves each color against this context, and the resulting int
        // is stored in the fragment.
        Context context = source.getContext();
        target.mColorAccent = ContextCompat.getColor(context, R.color.colorBrandYellow);
        target.mColorDealLose = ContextCompat.getColor(context, R.color.colorDealLose);
    }

    @Override
    public void unbind() {
        DealsClosedDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The color ints are left as they are, since they refer to no view.
        target.mPager = null;
        target.mTabLayout = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
