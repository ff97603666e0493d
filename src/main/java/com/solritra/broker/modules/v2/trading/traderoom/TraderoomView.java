package com.solritra.broker.modules.v2.trading.traderoom;

public interface TraderoomView {

    void setLoading(boolean loading);

    /**
     * Selects the current tab according to the given upgrade status.
     */
    void setCurrentTab(UpgradeStatusVO statusVo);
}
