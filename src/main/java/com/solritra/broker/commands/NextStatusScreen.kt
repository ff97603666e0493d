/*
 * Builds a StatusNextFragment for the given status string under the fixed tag NextStatusFragment.
 * ScreensKt wraps it in ClosableScreen.
 */
package com.solritra.broker.commands

import androidx.fragment.app.Fragment
import com.solritra.broker.status.StatusNextFragment

internal class NextStatusScreen(private val status: String) : FragmentSpec() {
    override fun createFragment(): Fragment = StatusNextFragment.newInstance(status)
    override fun getTag(): String = "NextStatusFragment"
}
