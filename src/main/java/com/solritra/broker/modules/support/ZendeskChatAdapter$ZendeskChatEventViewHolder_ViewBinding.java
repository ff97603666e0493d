/*
 * ButterKnife binding for the chat event holder: the constructor looks up the time and text views
 * by id in the item view and stores them on the holder, and unbind clears them.
 */
package com.solritra.broker.modules.support;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class ZendeskChatAdapter$ZendeskChatEventViewHolder_ViewBinding implements Unbinder {
  private ZendeskChatAdapter.ZendeskChatEventViewHolder target;

  public ZendeskChatAdapter$ZendeskChatEventViewHolder_ViewBinding(ZendeskChatAdapter.ZendeskChatEventViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted field name is used in
    // that error.
    target.messageTimeView = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTimeView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ZendeskChatAdapter.ZendeskChatEventViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTimeView = null;
    target.messageTextView = null;
  }
}
