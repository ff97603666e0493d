/*
 * Binds the DemoSuccessDialogFragment's views and click handlers from its root view, and undoes
 * both on unbind. Each field is found by id and cast to its declared type. The three buttons get
 * debounced listeners that call back into the fragment, and their views are kept so those
 * listeners can be removed later. unbind may run only once: it nulls every bound field, detaches
 * the listeners and drops the fragment reference.
 */
package com.solritra.broker.modules.trading.binary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class DemoSuccessDialogFragment_ViewBinding implements Unbinder {
    private DemoSuccessDialogFragment target;

    /**
     * Button views kept so that unbind can remove their click listeners. continue_on_demo_btn and
     * not_anymore_btn have no field in the fragment, so these are the binding's only hold on them.
     */
    private View continueOnDemoView;
    private View createRealAccountView;
    private View notAnymoreView;

    public DemoSuccessDialogFragment_ViewBinding(final DemoSuccessDialogFragment target, View source) {
        this.target = target;
        target.alertHeader = Utils.findRequiredViewAsType(source, R.id.alert_header, "field 'alertHeader'", TextView.class);
        target.alertTVH1 = Utils.findRequiredViewAsType(source, R.id.alert_text_h1, "field 'alertTVH1'", TextView.class);
        target.alertYellowTV = Utils.findRequiredViewAsType(source, R.id.alert_text_yellow_text, "field 'alertYellowTV'", TextView.class);
        target.alertTVFirst = Utils.findRequiredViewAsType(source, R.id.alert_text_firstline, "field 'alertTVFirst'", TextView.class);
        target.alertTVSecond = Utils.findRequiredViewAsType(source, R.id.alert_text_secondline, "field 'alertTVSecond'", TextView.class);
        target.alertTVThird = Utils.findRequiredViewAsType(source, R.id.alert_text_thirdline, "field 'alertTVThird'", TextView.class);
        target.currencyIV = Utils.findRequiredViewAsType(source, R.id.currency_image, "field 'currencyIV'", ImageView.class);
        target.currencyTV = Utils.findRequiredViewAsType(source, R.id.currency_text, "field 'currencyTV'", TextView.class);

        // One lookup serves both the field and the listener. findRequiredView checks that the id
        // exists, castView then checks that it is a Button, and each error message names what the
        // id is bound to.
        View view = Utils.findRequiredView(source, R.id.create_real_account_btn, "field 'createRealAccBtn' and method 'onCreateRealAccClick'");
        target.createRealAccBtn = Utils.castView(view, R.id.create_real_account_btn, "field 'createRealAccBtn'", Button.class);
        createRealAccountView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the
        // re-enable task posted by the previous click. A fast double tap therefore reaches the
        // fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreateRealAccClick();
            }
        });

        target.alertBackground = Utils.findRequiredView(source, R.id.alert_background, "field 'alertBackground'");

        // This id binds only a method, so the looked-up view is used just to attach the listener.
        view = Utils.findRequiredView(source, R.id.continue_on_demo_btn, "method 'onContinueOnDemoClick'");
        continueOnDemoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueOnDemoClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.not_anymore_btn, "method 'onNotAnyMoreClick'");
        notAnymoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked view to Button so that onNotAnyMoreClick can relabel
                // it. A view that is not a Button makes it throw.
                target.onNotAnyMoreClick(Utils.castParam(v, "doClick", 0, "onNotAnyMoreClick", 0, Button.class));
            }
        });
    }

    @Override
    public void unbind() {
        DemoSuccessDialogFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alertHeader = null;
        target.alertTVH1 = null;
        target.alertYellowTV = null;
        target.alertTVFirst = null;
        target.alertTVSecond = null;
        target.alertTVThird = null;
        target.currencyIV = null;
        target.currencyTV = null;
        target.createRealAccBtn = null;
        target.alertBackground = null;

        // Removing the listeners stops the button views from referencing the anonymous listeners,
        // which hold the fragment.
        createRealAccountView.setOnClickListener(null);
        createRealAccountView = null;
        continueOnDemoView.setOnClickListener(null);
        continueOnDemoView = null;
        notAnymoreView.setOnClickListener(null);
        notAnymoreView = null;
    }
}
