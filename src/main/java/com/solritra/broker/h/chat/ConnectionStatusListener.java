/*
 * Callback that receives a Connection.Status value whenever the status changes.
 */
package com.solritra.broker.h.chat;

import com.zopim.android.sdk.model.Connection;

public interface ConnectionStatusListener {
    void onStatusChanged(Connection.Status status);
}
