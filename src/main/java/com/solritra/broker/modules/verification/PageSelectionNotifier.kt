package com.solritra.broker.modules.verification

class PageSelectionNotifier : VerificationView, PinEntryListener {

    /**
     * Null until setOnPageSelected; clearOnPageSelected() clears it, so later selections are dropped.
     */
    private var callbackHook: ((Int) -> Unit)? = null

    override fun onPageSelected(page: Int) {
        callbackHook?.invoke(page)
    }

    override fun setOnPageSelected(listener: (Int) -> Unit) {
        callbackHook = listener
    }

    override fun clearOnPageSelected() {
        callbackHook = null
    }
}
