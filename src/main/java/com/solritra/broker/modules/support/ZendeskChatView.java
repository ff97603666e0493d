/*
 * Chat screen contract: start a session, show connecting, connected or error states, and show chat
 * rows.
 */
package com.solritra.broker.modules.support;

import com.zopim.android.sdk.model.items.RowItem;

import java.util.List;

public interface ZendeskChatView {

  void startChatSession();

  void showConnectionError();

  void showItems(List<? extends RowItem<?>> items);

  void showConnecting();

  void showConnected();

}
