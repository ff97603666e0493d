/*
 * Backs a support chat list. replaceItems copies the given rows and puts a locally built agent
 * welcome message in front. getItemViewType turns each row's type into an int, onCreateViewHolder
 * picks a layout and holder from that int, and onBindViewHolder casts the row to the matching
 * class and fills text, time and avatar. When an avatar download finishes, the callback rebinds
 * every row so the cached bitmap appears.
 */
package com.solritra.broker.modules.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.trading.AvatarManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.ui.DateFormatter;
import com.solritra.tournaments.R;
import com.zopim.android.sdk.model.items.AgentMessage;
import com.zopim.android.sdk.model.items.ChatEvent;
import com.zopim.android.sdk.model.items.ChatMemberEvent;
import com.zopim.android.sdk.model.items.RowItem;
import com.zopim.android.sdk.model.items.VisitorMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows chat rows with a local welcome message always at position 0. View types 0 to 3 are bound;
 * every other type uses the event layout.
 */
public class ZendeskChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The adapter owns this list; replaceItems copies rows into it, so later changes to the caller's
   * list do not show here.
   */
  private List<RowItem> items;
  /**
   * A single AgentMessage is reused: each replaceItems call changes only its timestamp and
   * reinserts it at index 0.
   */
  private AgentMessage welcomeMessage;

  protected ProfileManager profileProvider;
  protected AvatarManager avatarLoader;
  protected DateFormatter dateFormatter;
  /**
   * The bitmap argument is ignored; any finished fetch rebinds all rows, because the adapter does
   * not track which row waits for which URL.
   */
  private AvatarManager.AvatarListener bitmapLoadedListener = bitmap -> ZendeskChatAdapter.this.notifyDataSetChanged();

  ZendeskChatAdapter(Context context) {
    // Injection runs before anything else, so avatarLoader, profileProvider and dateFormatter are
    // set before any row is bound.
    MainApplication.getAppInstance()
        .getSubcomponent()
        .inject(this);
    items = new ArrayList<>();
    welcomeMessage = new AgentMessage();
    // The welcome text is read from resources once, here; replaceItems changes only its timestamp.
    String message = context.getString(R.string.chat_welcome_message);
    welcomeMessage.setMessage(message);
  }

  void replaceItems(List<RowItem> items) {
    // Clearing also removes the previous welcome message, so it never appears twice.
    this.items.clear();
    this.items.addAll(items);

    // add welcome message
    long timestamp = items.isEmpty() ? Calendar.getInstance().getTime().getTime() : items.get(0).getTimestamp();
    // The welcome gets the first row's timestamp, or the current time when there are no rows; a
    // first row at 1000 ms gives it 1000 ms.
    welcomeMessage.setTimestamp(timestamp);
    // Inserted after the copy, so the count becomes the number of given rows plus one, and
    // position 0 is always the welcome.
    this.items.add(0, welcomeMessage);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Stays 0 until the first replaceItems call, because the list starts empty and only that
    // method adds the welcome.
    return (items != null) ? items.size() : 0;
  }

  // 0 - visitor message, 1 - agent message, 2 - member event, 3 - chat event, -1 - anything else
  @Override public int getItemViewType(int position) {
    // Types other than these four fall through to -1.
    RowItem.Type type = items.get(position).getType();
    switch (type) {
      case VISITOR_MESSAGE:
        return 0;
      case AGENT_MESSAGE:
        return 1;
      case MEMBER_EVENT:
        return 2;
      case CHAT_EVENT:
        return 3;
    }

    return -1;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // One Date per bind, set with setTime for whichever row type is being bound.
    Date time = new Date();
    // Switches on the holder's type; the casts below rely on it matching this position's row type.
    // Type -1 matches no case and is left unfilled.
    switch (holder.getItemViewType()) {
      case 0:
        ZendeskChatMemberViewHolder memberHolder = (ZendeskChatMemberViewHolder) holder;
        VisitorMessage visitorMessage = (VisitorMessage) items.get(position);
        time.setTime(visitorMessage.getTimestamp());
        memberHolder.messageTextView.setText(visitorMessage.getMessage());
        memberHolder.messageTimeView.setText(dateFormatter.formatDateTimeMedium(time));

        // Visitor rows show the signed-in profile's avatar rather than one from the message; with
        // no profile the avatar view is left as it is.
        Profile profile = profileProvider.getProfile();
        if (profile != null) {
          String url = profile.getAvatar();
          Bitmap bitmap = avatarLoader.getCachedBitmap(url);
          // A fetch starts only when the bitmap is neither cached nor already loading; otherwise
          // the else branch sets whatever getCachedBitmap returned.
          if (bitmap == null && !avatarLoader.isLoading(url)) {
            avatarLoader.fetchBitmap(url, bitmapLoadedListener);
          } else {
            memberHolder.messageAvatar.setBackground(null);
            memberHolder.messageAvatar.setImageBitmap(bitmap);
          }
        }
        break;
      case 1:
        ZendeskChatMemberViewHolder agentHolder = (ZendeskChatMemberViewHolder) holder;
        AgentMessage agentMessage = (AgentMessage) items.get(position);
        time.setTime(agentMessage.getTimestamp());
        agentHolder.messageTextView.setText(agentMessage.getMessage());
        agentHolder.messageTimeView.setText(dateFormatter.formatDateTimeMedium(time));
        // Agent rows take the avatar URI from the message itself; the welcome message gets none
        // set in this class.
        String url = agentMessage.getAvatarUri();
        Bitmap bitmap = avatarLoader.getCachedBitmap(url);
        if (bitmap == null && !avatarLoader.isLoading(url)) {
          avatarLoader.fetchBitmap(url, bitmapLoadedListener);
        } else {
          agentHolder.messageAvatar.setBackground(null);
          agentHolder.messageAvatar.setImageBitmap(bitmap);
        }
        break;
      // Member events and chat events use the same holder and differ only in the row class they
      // are cast to.
      case 2:
        ZendeskChatEventViewHolder eventHolder = (ZendeskChatEventViewHolder) holder;
        ChatMemberEvent joinEvent = (ChatMemberEvent) items.get(position);
        time.setTime(joinEvent.getTimestamp());
        eventHolder.messageTimeView.setText(dateFormatter.formatDateTimeMedium(time));
        eventHolder.messageTextView.setText(joinEvent.getMessage());
        break;
      case 3:
        ZendeskChatEventViewHolder otherEventHolder = (ZendeskChatEventViewHolder) holder;
        ChatEvent event = (ChatEvent) items.get(position);
        time.setTime(event.getTimestamp());
        otherEventHolder.messageTimeView.setText(dateFormatter.formatDateTimeMedium(time));
        otherEventHolder.messageTextView.setText(event.getMessage());
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int type) {
    // Cases 2, 3 and default inflate the same event layout, so rows of type -1 still get a holder.
    switch (type) {
      case 0:
        View visitorView = LayoutInflater
            .from(viewGroup.getContext())
            .inflate(R.layout.adapter_item_visitor_zendesk_chat, viewGroup, false);
        return new ZendeskChatMemberViewHolder(visitorView);
      case 1:
        View agentView = LayoutInflater
            .from(viewGroup.getContext())
            .inflate(R.layout.adapter_item_agent_zendesk_chat, viewGroup, false);
        return new ZendeskChatMemberViewHolder(agentView);
      case 2:
        View memberEventView = LayoutInflater
            .from(viewGroup.getContext())
            .inflate(R.layout.adapter_item_event_zendesk_chat, viewGroup, false);
        return new ZendeskChatEventViewHolder(memberEventView);
      case 3:
        View eventView = LayoutInflater
            .from(viewGroup.getContext())
            .inflate(R.layout.adapter_item_event_zendesk_chat, viewGroup, false);
        return new ZendeskChatEventViewHolder(eventView);
      default:
        View unknownItemView = LayoutInflater
            .from(viewGroup.getContext())
            .inflate(R.layout.adapter_item_event_zendesk_chat, viewGroup, false);
        return new ZendeskChatEventViewHolder(unknownItemView);
    }
  }

  /**
   * Used for both visitor and agent rows, so both layouts need the message_text, message_time and
   * message_avatar ids.
   */
  public static class ZendeskChatMemberViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.message_text) TextView messageTextView;
    @BindView(R.id.message_time) TextView messageTimeView;
    @BindView(R.id.message_avatar) CircleImageView messageAvatar;

    ZendeskChatMemberViewHolder(View itemView) {
      super(itemView);
      // Binding in the constructor fills the annotated fields before onBindViewHolder reads them.
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Holder for member events, chat events and unknown types; it has text and time but no avatar.
   */
  public static class ZendeskChatEventViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.message_text) TextView messageTextView;
    @BindView(R.id.message_time) TextView messageTimeView;

    ZendeskChatEventViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
