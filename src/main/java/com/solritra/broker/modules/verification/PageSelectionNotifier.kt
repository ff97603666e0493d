package com.solritra.broker.modules.verification

class PageSelectionNotifier : VerificationView, PinEntryListener {

    /**
     * Null until setOnCodeEntered; show() clears it, so later pins are dropped.
     */
    private var callbackHook: ((Int) -> Unit)? = null

    override fun onPinEntered(pinIndex: Int) {
        callbackHook?.invoke(pinIndex)
    }

    override fun setOnCodeEntered(notifyPinSelected: (Int) -> Unit) {
        callbackHook = notifyPinSelected
    }

    override fun show() {
        callbackHook = null
    }
}
