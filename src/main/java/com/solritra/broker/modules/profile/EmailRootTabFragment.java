/*
 * Container fragment for the email steps: it inflates a layout holding R.id.root_layout and swaps
 * one of four child tab fragments into it through the child fragment manager. Each tab is built on
 * its first request, kept in a field and reused after that, so a tab's instance and state survive
 * being swapped out and back in. The email and change-verification tabs are created through
 * newInstance with this fragment passed in; the send-again and done tabs are plain constructions.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solritra.broker.base.BaseFragment;
import com.solritra.tournaments.R;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(EmailRootTabFragmentPresenter.class)
public class EmailRootTabFragment extends BaseFragment<EmailRootTabFragmentPresenter> {

    private EmailTabFragment emailTab;
    private EmailChangeVerificationTabFragment changeVerificationTab;
    private EmailSendAgainTabFragment sendAgainTab;
    private EmailVerificationDoneTabFragment verificationDoneTabFragment;

    public static EmailRootTabFragment newInstance(boolean modal) {
        EmailRootTabFragment fragment = new EmailRootTabFragment();
        Bundle bundle = new Bundle();
        // The key is a bare literal, so any code that reads this argument must use the same
        // string.
        bundle.putBoolean("IS_MODAL_EXTRA", modal);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showDefaultTab() {
        showEmailTab();
    }

    public void showChangeVerificationTab() {
        if (changeVerificationTab == null) {
            changeVerificationTab = EmailChangeVerificationTabFragment.newInstance(this);
        }
        replaceFragment(changeVerificationTab);
    }

    public void showEmailTab() {
        if (emailTab == null) {
            emailTab = EmailTabFragment.newInstance(this);
        }
        replaceFragment(emailTab);
    }

    public void showSendAgainTab() {
        if (sendAgainTab == null) {
            sendAgainTab = new EmailSendAgainTabFragment();
        }
        replaceFragment(sendAgainTab);
    }

    public void showDoneTab() {
        showVerificationDoneTab();
    }

    private void showVerificationDoneTab() {
        if (verificationDoneTabFragment == null) {
            verificationDoneTabFragment = new EmailVerificationDoneTabFragment();
        }
        replaceFragment(verificationDoneTabFragment);
    }

    /**
     * replace removes whatever tab currently sits in root_layout; commit is scheduled rather than
     * immediate, and it throws if called after the state has been saved.
     */
    private void replaceFragment(Fragment verificationTab) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.root_layout, verificationTab);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_empty_email_tab, container, false);
    }
}
