/*
 * Preformatted strings and flags for the card view; empty is a blank value with upgrading
 * disabled.
 */
package com.solritra.broker.modules.statuses.description.card

data class CardStatusVO(
  val type: String,
  val nextType: String,
  val moneyUntilStatus: String,
  val depositButtonText: String,
  val canUpgradeStatus: Boolean,
  val isValidStatus: Boolean = true
) {
  companion object {
    val empty = CardStatusVO("", "", "", "", false)
  }
}
