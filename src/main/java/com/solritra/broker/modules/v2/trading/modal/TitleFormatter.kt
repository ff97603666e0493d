package com.solritra.broker.modules.v2.trading.modal

class TitleFormatter {

  /**
   * "vip" becomes fully upper-case. Any other name only gets its first letter upper-cased.
   */
  fun formatName(name: String): String {
    return if (name == "vip")
      name.toUpperCase()
    else
      name.capitalize()
  }
}
