/*
 * Container fragment that inflates a layout holding R.id.root_documents_layout and swaps one of
 * two child tabs into it, the documents tab or the verification-done tab, through the child
 * fragment manager. Each tab is created on its first request, kept in a field and reused after
 * that, so a tab keeps its instance when it is swapped out and back in. The show methods need the
 * view from onCreateView, because the replace targets a container inside it.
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

@RequiresPresenter(DocumentsRootTabFragmentPresenter.class)
public class DocumentsRootTabFragment extends BaseFragment<DocumentsRootTabFragmentPresenter> {

    private DocumentsTabFragment documentsTab;
    private DocumentsVerificationDoneTabFragment verificationDoneTab;

    public void showDocumentsTab() {
        if (documentsTab == null) {
            documentsTab = new DocumentsTabFragment();
        }
        replaceChildFragment(documentsTab);
    }

    public void showVerificationDoneTab() {
        if (verificationDoneTab == null) {
            verificationDoneTab = new DocumentsVerificationDoneTabFragment();
        }
        replaceChildFragment(verificationDoneTab);
    }

    /**
     * replace removes whatever tab is currently in the container; commit is scheduled rather than
     * immediate, and it throws if called after the state has been saved.
     */
    private void replaceChildFragment(Fragment verificationTab) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.root_documents_layout, verificationTab);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_empty_documents_tab, container, false);
    }
}
