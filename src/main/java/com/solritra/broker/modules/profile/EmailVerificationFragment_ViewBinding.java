/*
 * ButterKnife view binding for EmailVerificationFragment: the constructor finds the email TextView
 * and two clickable views in the given root, writes the TextView into the fragment's mEmail and
 * routes clicks to onChangeEmailClick and onResendClick. unbind undoes all of this and may run
 * only once.
 */
package com.solritra.broker.modules.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class EmailVerificationFragment_ViewBinding implements Unbinder {
    private EmailVerificationFragment fragment;
    private View changeEmailButton;
    private View sendButton;

    public EmailVerificationFragment_ViewBinding(EmailVerificationFragment fragment, View view) {
        this.fragment = fragment;
        // findRequired* throws if the id is missing from the layout; the quoted text only labels
        // that error.
        fragment.mEmail = Utils.findRequiredViewAsType(view, R.id.email, "field 'mEmail'", TextView.class);

        changeEmailButton = Utils.findRequiredView(view, R.id.change_email, "method 'onChangeEmailClick'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run the re-enable posted after the first click, so a double tap calls the
        // handler once.
        changeEmailButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onChangeEmailClick();
            }
        });
        sendButton = Utils.findRequiredView(view, R.id.send, "method 'onResendClick'");
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onResendClick();
            }
        });
    }

    @Override
    public void unbind() {
        EmailVerificationFragment target = fragment;
        // The fragment reference is cleared just below, so a second unbind fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        target.mEmail = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment.
        changeEmailButton.setOnClickListener(null);
        changeEmailButton = null;
        sendButton.setOnClickListener(null);
        sendButton = null;
    }
}
