/*
 * Computes a CFD deal's break-even price: for a call, amount 1000 and leverage 10 give 1 +
 * 0.95/100 = 1.0095, so an ask of 200 yields 201.9.
 */
package com.solritra.broker.modules.trading.cfd.charts.markers;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;

class BreakEvenCalculator {
  // 0.95 равно 95%
  double getBreakEvenPrice(DealCfd deal) {
    if (deal.trend == DealBase.Trend.call) {
      double pr = 0.95 / ((deal.amount / 100) * deal.getLeverage()) + 1;
      return deal.getOpenAsk() * pr;
    } else {
      // Any other trend mirrors the call case below the open bid: the same inputs give 1 - 0.0095,
      // so a bid of 200 yields 198.1.
      double pr = 1 - 0.95 / ((deal.amount / 100) * deal.getLeverage());
      return deal.getOpenBid() * pr;
    }
  }
}
