package com.solritra.broker.connectors;

import com.solritra.broker.network.socket.AbstractSocketClient;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PanelDataSource {

    /**
     * May return null, so callers must handle a missing service.
     */
    @Nullable
    PhoenixService getPhoenixService();

    /**
     * Never null, by annotation.
     */
    @NotNull
    List<AbstractSocketClient> getSocketClients();
}
