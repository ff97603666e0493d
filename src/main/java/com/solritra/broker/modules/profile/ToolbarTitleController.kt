/*
 * Resolves a string resource id to text and hands it to titleListener, if one is set.
 */
package com.solritra.broker.modules.profile

import android.content.Context

class ToolbarTitleController(private val context: Context) : TitleView {
  var titleListener: ((title: String) -> Unit)? = null

  override fun setTitle(title: Int) {
    titleListener?.run {
      invoke(context.getString(title))
    }
  }
}
