/*
 * Returns the given email unchanged as a StringTransform.
 */
package com.solritra.broker.trading

class EmailPassthrough : StringTransform {
  override fun transform(email: String) = email
}
