/*
 * Lets touches that land outside every child pass through the list without the list acting on
 * them. The item touch listener intercepts a gesture whenever no child is under the touch point,
 * and its onTouchEvent then does nothing with it. Cancel events are never intercepted. Freezing
 * the layout is overridden so that it runs the superclass freeze and then unfreezes at once, so
 * the list never stays frozen.
 */
package com.solritra.broker.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class OutsideTouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle) {

    init {
        this.addOnItemTouchListener(TouchInterceptor())
    }

    private class TouchInterceptor : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val action = e.action
            val cancel = MotionEvent.ACTION_CANCEL == action
            if (cancel) {
                return false
            }
            val x = e.x
            val y = e.y
            val child = rv.findChildViewUnder(x, y)
            val isOutside = child == null
            // Passes true only for touches outside every child. The override below turns that into
            // an immediate unfreeze.
            rv.setLayoutFrozen(isOutside)
            return isOutside
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }

    override fun setLayoutFrozen(frozen: Boolean) {
        super.setLayoutFrozen(frozen)
        if (frozen) {
            super.setLayoutFrozen(false)
        }
    }

}
