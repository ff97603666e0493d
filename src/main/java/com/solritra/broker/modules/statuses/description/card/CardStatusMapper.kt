/*
 * Turns a status group, the next group and a raw amount into the display strings of a
 * CardStatusVO, using Android string resources and the currency formatter.
 */
package com.solritra.broker.modules.statuses.description.card

import android.content.Context
import com.solritra.broker.data.types.Status
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.tournaments.R

class CardStatusMapper(
  private val context: Context,
  private val moneyFormatter: CurrencyFormatter
) {

  /**
   * canUpgradeStatus is false only for the group "vip"; every other value, even an unknown one,
   * shows the upgrade block.
   */
  fun mapStatus(statusGroup: String, nextStatusGroup: String, amount: Long) = CardStatusVO(
    Status.formatStatus(statusGroup),
    Status.formatStatus(nextStatusGroup),
    formatLeftToAchieve(amount, nextStatusGroup),
    formatUpgradeButtonText(statusGroup),
    statusGroup != "vip"
  )

  private fun formatLeftToAchieve(amount: Long, nextStatusGroup: String): String {
    val moneyFormatted = moneyFormatter.formatAdaptive(amount)
    return context.getString(
        R.string.left_to_achieve,
        moneyFormatted,
        Status.formatStatus(nextStatusGroup)
    )
  }

  /**
   * Only "gold" gets the become-VIP text; all other groups get the generic upgrade label.
   */
  private fun formatUpgradeButtonText(statusGroup: String) =
    if (statusGroup != "gold") {
      context.getString(R.string.upgrade_now)
    } else {
      context.getString(R.string.become_status, "vip".toUpperCase())
    }
}
