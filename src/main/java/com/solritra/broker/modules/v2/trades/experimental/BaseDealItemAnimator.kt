/*
 * Tracks each row animation in two stages. The animate calls queue holders in the three pending
 * lists, and runPendingAnimations moves each holder into the matching running list as it starts
 * it, in one pass: removals, then moves, then additions, with no wait between groups. A running
 * entry leaves its list through that animation's end listener, which reports the holder finished.
 * dispatchFinishedWhenDone sends the list-wide finish once all six lists are empty, and
 * endAnimation and endAnimations cut queued work short with the view reset.
 */
package com.solritra.broker.modules.v2.trades.experimental

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Item animator base for the trades list: adds and removes are collected and started together in
 * runPendingAnimations, each through the subclass's animateAddImpl / animateRemoveImpl, which
 * report the end through HolderAnimatorListener or RemoveVpaListener. Moves slide the row from
 * its old place; changes of a reused holder finish at once.
 */
abstract class BaseDealItemAnimator : SimpleItemAnimator() {

    /**
     * Holders queued by animateRemove that have not started yet; endAnimation reports any still
     * here as removed.
     */
    private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    private val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    /**
     * The view of each queued move already sits offset back to its old place.
     */
    private val pendingMoves = ArrayList<MoveInfo>()

    /**
     * Holders whose animation has started; each stays here until its listener's end callback
     * removes it, which keeps isRunning true meanwhile.
     */
    private val addAnimations = ArrayList<RecyclerView.ViewHolder>()
    private val removeAnimations = ArrayList<RecyclerView.ViewHolder>()
    private val moveAnimations = ArrayList<RecyclerView.ViewHolder>()

    /**
     * fromX and fromY are the visible start, including any translation the view had, not the raw
     * layout value.
     */
    private class MoveInfo(val holder: RecyclerView.ViewHolder, val fromX: Int, val fromY: Int, val toX: Int, val toY: Int)

    init {
        // With change animations off, RecyclerView reuses the same holder for an updated row, so
        // animateChange usually gets oldHolder === newHolder.
        supportsChangeAnimations = false
    }

    /**
     * The holder is already in addAnimations when this runs and leaves it only through
     * HolderAnimatorListener's end callback.
     */
    protected abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    /**
     * The holder is already in removeAnimations; HolderAnimatorListener or RemoveVpaListener takes
     * it out at the end.
     */
    protected abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    /**
     * A new row starts transparent so animateAddImpl can fade it in.
     */
    protected open fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f
    }

    /**
     * Rows further down start a little later: a tenth of the duration per layout position.
     */
    protected fun getAddDelay(holder: RecyclerView.ViewHolder): Long =
        Math.abs(holder.adapterPosition * addDuration / 10)

    /**
     * Uses the position before the change; e.g. oldPosition 3 with a removeDuration of 120 ms
     * waits 360 / 10 = 36 ms.
     */
    protected fun getRemoveDelay(holder: RecyclerView.ViewHolder): Long =
        Math.abs(holder.oldPosition * removeDuration / 10)

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        // Any earlier queued or running animation of this holder is ended first, so it is not
        // queued twice.
        endAnimation(holder)
        pendingRemovals.add(holder)
        // True asks RecyclerView to call runPendingAnimations later.
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        // Alpha drops to 0 only after endAnimation, which sets it back to 1 for a holder that was
        // still pending.
        preAnimateAddImpl(holder)
        pendingAdditions.add(holder)
        return true
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        // An interrupted move leaves the view translated, so the visible start is layout plus
        // translation; e.g. fromX 0 with translationX 40 starts at 40.
        val startX = fromX + view.translationX.toInt()
        val startY = fromY + view.translationY.toInt()
        // Translation is read before this call because endAnimation resets a queued move's
        // translation to 0.
        endAnimation(holder)
        val deltaX = toX - startX
        val deltaY = toY - startY
        // Nothing to travel: the move is reported finished at once, and false means nothing was
        // queued.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder)
            return false
        }
        // The view already has its new layout place, so it is shifted back by the delta; e.g.
        // startY 200 and toY 100 give deltaY -100 and translationY 100, later slid to 0.
        view.translationX = -deltaX.toFloat()
        view.translationY = -deltaY.toFloat()
        pendingMoves.add(MoveInfo(holder, startX, startY, toX, toY))
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        // Contents are rebound in place; nothing is animated for a change.
        dispatchChangeFinished(oldHolder, true)
        // A second holder is reported finished only when the two differ.
        if (newHolder !== oldHolder) {
            dispatchChangeFinished(newHolder, false)
        }
        return false
    }

    override fun runPendingAnimations() {
        for (holder in pendingRemovals) {
            // The holder goes into the running list before its Impl starts, so the listener
            // callbacks find it there.
            removeAnimations.add(holder)
            animateRemoveImpl(holder)
        }
        pendingRemovals.clear()
        for (move in pendingMoves) {
            animateMoveImpl(move)
        }
        pendingMoves.clear()
        for (holder in pendingAdditions) {
            addAnimations.add(holder)
            animateAddImpl(holder)
        }
        pendingAdditions.clear()
    }

    /**
     * Slides translation back to 0 over moveDuration.
     */
    private fun animateMoveImpl(move: MoveInfo) {
        val holder = move.holder
        moveAnimations.add(holder)
        ViewCompat.animate(holder.itemView).apply {
            translationX(0f)
            translationY(0f)
            setDuration(moveDuration)
            setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {
                    dispatchMoveStarting(holder)
                }

                override fun onAnimationEnd(view: View) {
                    // Cleared so a later animation on the same view's animator does not call this
                    // listener.
                    setListener(null)
                    // The finish is reported only while the holder is still recorded, so at most
                    // once.
                    if (moveAnimations.remove(holder)) {
                        dispatchMoveFinished(holder)
                        dispatchFinishedWhenDone()
                    }
                }

                override fun onAnimationCancel(view: View) {
                    // Only translation is reset here; the holder stays in moveAnimations.
                    view.translationX = 0f
                    view.translationY = 0f
                }
            })
        }.start()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        ViewCompat.animate(item.itemView).cancel()
        // Queued work that never started is reported finished now.
        if (pendingRemovals.remove(item)) {
            dispatchRemoveFinished(item)
        }
        if (pendingAdditions.remove(item)) {
            // Undoes the transparency set by preAnimateAddImpl.
            item.itemView.alpha = 1f
            dispatchAddFinished(item)
        }
        // For each matching entry, the predicate also resets translation and reports the move
        // finished.
        pendingMoves.removeAll { move ->
            (move.holder === item).also { matched ->
                if (matched) {
                    item.itemView.translationX = 0f
                    item.itemView.translationY = 0f
                    dispatchMoveFinished(item)
                }
            }
        }
        // Sends the list-wide finish if this emptied the last list.
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        // Copies are iterated because endAnimation removes entries from the lists being walked.
        for (holder in ArrayList(pendingRemovals)) endAnimation(holder)
        for (holder in ArrayList(pendingAdditions)) endAnimation(holder)
        for (move in ArrayList(pendingMoves)) endAnimation(move.holder)
        // Running holders are not taken out of their lists here; only their listeners do that.
        for (holder in ArrayList(removeAnimations + addAnimations + moveAnimations)) {
            ViewCompat.animate(holder.itemView).cancel()
        }
        dispatchAnimationsFinished()
    }

    /**
     * True while any of the six lists holds a holder.
     */
    override fun isRunning(): Boolean =
        pendingRemovals.isNotEmpty() || pendingAdditions.isNotEmpty() || pendingMoves.isNotEmpty() ||
            removeAnimations.isNotEmpty() || addAnimations.isNotEmpty() || moveAnimations.isNotEmpty()

    private fun dispatchFinishedWhenDone() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * Ends an add or a plain fade-out removal; whichever of the two the holder is running is
     * reported finished, and the row is left fully visible for reuse.
     */
    protected inner class HolderAnimatorListener(private val holder: RecyclerView.ViewHolder) : ViewPropertyAnimatorListener {
        /**
         * A holder not in addAnimations is reported as a starting removal.
         */
        override fun onAnimationStart(view: View) {
            if (addAnimations.contains(holder)) dispatchAddStarting(holder) else dispatchRemoveStarting(holder)
        }

        override fun onAnimationEnd(view: View) {
            // Clears the view's listener so it does not fire for the view's next animation.
            ViewCompat.animate(view).setListener(null)
            when {
                // addAnimations is checked first; a holder in neither list still leads to the
                // list-wide check.
                addAnimations.remove(holder) -> {
                    view.alpha = 1f
                    dispatchAddFinished(holder)
                }
                removeAnimations.remove(holder) -> {
                    view.alpha = 1f
                    dispatchRemoveFinished(holder)
                }
            }
            dispatchFinishedWhenDone()
        }

        override fun onAnimationCancel(view: View) {
            // Only alpha is restored here; the holder stays in its running list.
            view.alpha = 1f
        }
    }

    /**
     * Ends a removal that also scaled the row: alpha and scale are put back before the holder is
     * handed over for reuse.
     */
    protected inner class RemoveVpaListener(private val holder: RecyclerView.ViewHolder) : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {
            dispatchRemoveStarting(holder)
        }

        override fun onAnimationEnd(view: View) {
            ViewCompat.animate(view).setListener(null)
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
            // Reported only while still recorded, so at most once.
            if (removeAnimations.remove(holder)) {
                dispatchRemoveFinished(holder)
            }
            dispatchFinishedWhenDone()
        }

        override fun onAnimationCancel(view: View) {
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }
}
