/*
 * Checked exception that declares no members; callers must catch or declare it.
 */
package com.solritra.broker.modules.trading.deal;

public final class TradingException extends Exception {
}
