/*
 * Shows the documents tab and hands the send-verification tap to the presenter created by Nucleus.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.tournaments.R;

@nucleus.factory.RequiresPresenter(DocumentsTabFragmentPresenter.class)
public class DocumentsTabFragment extends BaseFragment<DocumentsTabFragmentPresenter> {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_verification_documents_tab, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * The context is read at click time, so it belongs to the current host. getContext() returns
   * null if the fragment is detached.
   */
  @OnClick({R.id.send_verification_button})
  public void sendDocuments() {
    getPresenter().sendDocuments(getContext());
  }
}
