/*
 * Keeps the popups in a list with the newest first and tells one listener after each add or
 * remove. A conflated broadcast channel holds only the latest visibility value, and each call to
 * visibilityFlow gives a new subscription to it.
 */
package com.solritra.broker.modules.trading.popups

import com.solritra.broker.modules.trading.popups.n.PopupModel
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class PopupQueue {

	private val popups = ArrayList<PopupModel>()
	/**
	 * A read-only view of the same list, so it reflects later adds and removes.
	 */
	val popupsView: List<PopupModel> = popups
	private val visibilityChannel: BroadcastChannel<Boolean> = BroadcastChannel(Channel.CONFLATED)
	val visibilityFlow: Flow<Boolean>
		get() = visibilityChannel.asFlow()

	private var listener: Listener? = null
	val size: Int get() = popups.size

	fun setListener(listener: Listener?) {
		this.listener = listener
	}

	fun removePopup(popup: PopupModel) {
        // Removes the first equal entry; the listener is notified even when nothing matched.
        popups.remove(popup)
		listener?.onPopupsChanged()
    }

	fun addPopup(popupData: PopupModel) {
		// Inserting at index 0 keeps the newest popup first, which is also the one findPopup
		// returns for a repeated type.
		popups.add(0, popupData)
		listener?.onPopupsChanged()
	}

	fun removePopupAt(position: Int) {
        // Throws IndexOutOfBoundsException for a position outside 0 until size.
        popups.removeAt(position)
		listener?.onPopupsChanged()
    }

	fun findPopup(popupType: PopupModel.PopupType): PopupModel? = popups.find { it.type == popupType }

	fun postVisibility(value: Boolean) {
		// On a conflated channel a newer value replaces one not yet received, so collectors may
		// see only the last of several quick posts.
		visibilityChannel.offer(value)
	}

    interface Listener {
		fun onPopupsChanged()
    }
}
