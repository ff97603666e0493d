package com.solritra.broker.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.logging.Logger

/**
 * A LinearLayoutManager for lists whose data is replaced while a layout pass is pending: the
 * RecyclerView "inconsistency detected" IndexOutOfBoundsException is logged instead of crashing,
 * and the next layout pass draws the new data.
 */
class WrapContentLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.logError(e)
        }
    }
}
