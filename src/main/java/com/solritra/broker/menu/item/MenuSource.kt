/*
 * Declares a source that builds a dismiss-aware dialog fragment for a menu.
 */
package com.solritra.broker.menu.item

import com.solritra.broker.base.DismissAwareDialogFragment

interface MenuSource {

    fun createFragment(): DismissAwareDialogFragment<*>

    companion object

}
