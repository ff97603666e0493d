/*
 * Shared link between code that opens a dialog and the listener that displays it. showTarget
 * stores the target before notifying, and hide only notifies, leaving target set.
 */
package com.solritra.broker.modules.v2.trading.modal

class ModalDialogController {

  var listener: ModalDialogListener? = null
  var target: ModalDialogTarget? = null
    private set

  fun showTarget(modalDialogTarget: ModalDialogTarget) {
    this.target = modalDialogTarget
    listener?.onTargetShown()
  }

  fun hide() {
    listener?.onTargetHidden()
  }

  interface ModalDialogListener {
    fun onTargetShown()

    fun onTargetHidden()
  }
}
