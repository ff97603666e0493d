package com.solritra.broker.modules.v2.trading.traderoom;

public interface UpgradeStatusView {

    void setUpgradeVisible(boolean visible);

    /**
     * Shows the message, icon and colour of the given upgrade status.
     */
    void showUpgradeStatus(UpgradeStatusVO statusVo);
}
