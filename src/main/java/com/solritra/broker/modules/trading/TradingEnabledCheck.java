package com.solritra.broker.modules.trading;

/**
 * Single check for whether trading is enabled. Implementations supply the rule.
 */
public interface TradingEnabledCheck {
    boolean isEnabled();
}
