/*
 * Tab shown once documents are verified. Its only action forwards a tap on verify_email to the
 * injected PinEntryListener.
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

public class DocumentsVerificationDoneTabFragment extends Fragment {

  @Inject
  protected PinEntryListener pinEntryListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs in onCreate, before onCreateView, so pinEntryListener is set by the time any
    // click can arrive.
    MainApplication.getAppInstance().getSubcomponent().inject(this);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_verification_documents_done_tab, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick({R.id.verify_email})
  void verifyEmail() {
    // Passes page index 0; what that page is depends on the PinEntryListener implementation.
    pinEntryListener.onPageSelected(0);
  }
}
