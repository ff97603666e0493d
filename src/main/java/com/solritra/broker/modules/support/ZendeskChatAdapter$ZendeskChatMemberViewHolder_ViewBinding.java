/*
 * ButterKnife binding for the chat member holder: the constructor wires the time text, the avatar
 * image and the message text from the item view, and unbind clears all three.
 */
package com.solritra.broker.modules.support;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZendeskChatAdapter$ZendeskChatMemberViewHolder_ViewBinding implements Unbinder {
  private ZendeskChatAdapter.ZendeskChatMemberViewHolder target;

  public ZendeskChatAdapter$ZendeskChatMemberViewHolder_ViewBinding(ZendeskChatAdapter.ZendeskChatMemberViewHolder target,
      View source) {
    this.target = target;

    target.messageTimeView = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTimeView'", TextView.class);
    // Both the visitor and the agent layout go through this binding, so each must hold a
    // CircleImageView with the id message_avatar.
    target.messageAvatar = Utils.findRequiredViewAsType(source, R.id.message_avatar, "field 'messageAvatar'", CircleImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ZendeskChatAdapter.ZendeskChatMemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeated unbind call fail at the check
    // above instead of running again.
    this.target = null;

    target.messageTimeView = null;
    target.messageAvatar = null;
    target.messageTextView = null;
  }
}
