package com.solritra.broker.base

import java.util.LinkedList

abstract class BasePresenter<T> : nucleus.presenter.Presenter<T>() {

    private val pendingBlocks = LinkedList<(T) -> Unit>()

    /**
     * Runs block now if c() returns a view; otherwise queues it until a(o) supplies one.
     */
    protected fun whenReady(block: (T) -> Unit) {
        val view: T? = getView()
        if (view != null) {
            block(view)
        } else {
            pendingBlocks.add(block)
        }
    }

    override fun onTakeView(o: T) {
        super.onTakeView(o)
        // Queued blocks replay in the order they were queued, then the queue empties so none runs
        // twice.
        val each = pendingBlocks.iterator()
        while (each.hasNext()) {
            val x = each.next()
            x(o)
        }
        pendingBlocks.clear()
    }

}
