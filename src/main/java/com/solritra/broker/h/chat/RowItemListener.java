/*
 * Callback for an index change and for a loaded list of row items.
 */
package com.solritra.broker.h.chat;

import com.zopim.android.sdk.model.items.RowItem;

import java.util.List;

public interface RowItemListener {

    void onIndexChanged(int index);

    void onItemsLoaded(List<? extends RowItem<RowItem<?>>> items);
}
