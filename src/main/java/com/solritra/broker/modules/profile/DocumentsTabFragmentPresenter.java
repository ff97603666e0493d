package com.solritra.broker.modules.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solritra.tournaments.R;

import nucleus.presenter.Presenter;

/**
 * Documents tab: the documents go to support by e-mail, in the user's own mail app.
 */
public class DocumentsTabFragmentPresenter extends Presenter<DocumentsTabFragment> {

  /**
   * A null context (the fragment is detached) sends nothing. Without a mail app nothing opens.
   */
  public void sendDocuments(Context context) {
    if (context == null) {
      return;
    }
    // ACTION_SENDTO with a mailto URI limits the choice to e-mail apps, as the contacts screen does.
    Intent intent = new Intent(Intent.ACTION_SENDTO,
        Uri.fromParts("mailto", context.getString(R.string.support_email), null));
    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.documents));
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(intent);
    }
  }
}
