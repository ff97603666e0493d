package com.solritra.broker.modules.trading

class FragmentRouter {
    private var openers = HashMap<String, () -> Unit>()

    fun registerOpener(activityName: String, openFragmentWithParameter: () -> Unit) {
        openers[activityName] = openFragmentWithParameter
    }

    /**
     * Unregistered names do nothing; registering a name again replaces its opener.
     */
    fun openFragment(activityName: String) {
        val open = openers[activityName]
        open?.invoke()
    }
}
