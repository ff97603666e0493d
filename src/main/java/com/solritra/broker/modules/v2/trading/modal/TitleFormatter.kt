/*
 * Exactly "vip" becomes "VIP"; any other name gets a title-cased first character, e.g. "gold"
 * gives "Gold".
 */
package com.solritra.broker.modules.v2.trading.modal

import java.util.Locale

class TitleFormatter {

  fun formatName(name: String): String {
    return if (name == "vip")
      name.uppercase(Locale.getDefault())
    else
      name.replaceFirstChar { it.titlecase(Locale.getDefault()) }
  }
}
