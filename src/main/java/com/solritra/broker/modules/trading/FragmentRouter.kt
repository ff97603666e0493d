/*
 * Maps fragment names to opener functions. Opening an unregistered name does nothing, and
 * registering a name again replaces its opener.
 */
package com.solritra.broker.modules.trading

class FragmentRouter {
    private var openers = HashMap<String, () -> Unit>()

    fun registerOpener(fragmentName: String, openFragmentWithParameter: () -> Unit) {
        openers[fragmentName] = openFragmentWithParameter
    }

    fun openFragment(fragmentName: String) {
        val open = openers[fragmentName]
        open?.invoke()
    }
}
