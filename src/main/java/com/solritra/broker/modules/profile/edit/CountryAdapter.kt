/*
 * Adapter for a filterable list of countries that shows and matches each country by its localized
 * name.
 */
package com.solritra.broker.modules.profile.edit

import android.content.Context
import android.widget.TextView
import com.solritra.broker.data.types.Country

class CountryAdapter(context: Context, resource: Int, objects: List<Country>)
  : FilterableAdapter<Country>(context, resource, objects) {

  override fun bindView(view: TextView, item: Country) {
    view.text = item.localizedName
  }

  override fun matches(constraint: CharSequence, item: Country): Boolean {
    // This is a case-insensitive prefix match: the constraint "ge" matches "Germany" but not
    // "Algeria".
    return item.localizedName.toLowerCase().startsWith(constraint.toString().toLowerCase());
  }

  /**
   * Searches the items in order and returns the first whose localized name equals title, ignoring
   * case. It returns null when no item matches or items is empty.
   */
  fun findCountryByTitle(title: String): Country? {
    val iterator = items.iterator()
    var country: Country?
    do {
      if (!iterator.hasNext()) {
        country = null;
        break
      } else {
        country = iterator.next()
      }
    } while (!country.localizedName.equals(title, true))
    return country
  }
}
