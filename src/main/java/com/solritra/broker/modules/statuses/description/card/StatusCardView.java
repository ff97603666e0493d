/*
 * View contract that receives one card status object to display.
 */
package com.solritra.broker.modules.statuses.description.card;

public interface StatusCardView {
  void setStatus(CardStatusVO vo);
}
