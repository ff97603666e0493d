/*
 * Shows the screen that follows a finished email verification, with one action that moves on to
 * the document step. A tap on verify_documents asks the injected PinEntryListener to select page
 * 1. The listener is injected from the app subcomponent in onCreate, which has to run before any
 * click.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.MainApplication;
import com.solritra.broker.modules.verification.PinEntryListener;
import com.solritra.tournaments.R;

import javax.inject.Inject;

public class EmailVerificationDoneTabFragment extends Fragment {
    /**
     * Set by injection in onCreate; verifyDocuments uses it without a null check.
     */
    @Inject protected PinEntryListener pinEntryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getAppInstance().getSubcomponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_email_done_tab, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.verify_documents)
    void verifyDocuments() {
        pinEntryListener.onPageSelected(1);
    }
}
