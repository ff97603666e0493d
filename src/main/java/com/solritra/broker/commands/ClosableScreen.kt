/*
 * Hands the inner spec to ClosableScreenFragment.newInstance, and every instance reports the tag
 * ClosableFragment, whatever screen it wraps.
 */
package com.solritra.broker.commands

import com.solritra.broker.modules.v2.trading.fullscreen.ClosableScreenFragment

/**
 * Wraps a screen into a closable fragment.
 */
internal class ClosableScreen(private val screen: FragmentSpec): FragmentSpec() {
    override fun createFragment() = ClosableScreenFragment.newInstance(screen)
    override fun getTag(): String = "ClosableFragment"
}
