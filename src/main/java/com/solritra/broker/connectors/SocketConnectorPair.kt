package com.solritra.broker.connectors

import com.solritra.broker.network.socket.AbstractSocketClient
import com.solritra.broker.network.socket.app.QuoteSocketClient
import com.solritra.broker.websockets.phoenix.PhoenixService

class SocketConnectorPair(
    private val appSocketConnector: QuoteSocketClient,
    private val phoenixSocketConnector: PhoenixService,
    private val oracleSocketConnector: AbstractSocketClient
) : PanelDataSource {
    override fun getSocketClients(): List<AbstractSocketClient> {
        // Order is fixed: the quote client first, then the Phoenix service, which getPhoenixService
        // also returns. The oracle client (EDS channels) comes last.
        return listOf(appSocketConnector, phoenixSocketConnector, oracleSocketConnector)
    }

    override fun getPhoenixService(): PhoenixService {
        return phoenixSocketConnector
    }
}
