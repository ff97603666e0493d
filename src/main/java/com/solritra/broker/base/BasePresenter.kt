package com.solritra.broker.base

import java.util.LinkedList

abstract class BasePresenter<T> : nucleus.presenter.Presenter<T>() {

    private val pendingBlocks = LinkedList<(T) -> Unit>()

    /**
     * Runs block now if getView() returns a view; otherwise queues it until onTakeView supplies one.
     */
    protected fun whenReady(block: (T) -> Unit) {
        val view: T? = getView()
        if (view != null) {
            block(view)
        } else {
            pendingBlocks.add(block)
        }
    }

    override fun onTakeView(view: T) {
        super.onTakeView(view)
        attachView(view)
        // Queued blocks replay in the order they were queued, then the queue empties so none runs
        // twice.
        val iterator = pendingBlocks.iterator()
        while (iterator.hasNext()) {
            val block = iterator.next()
            block(view)
        }
        pendingBlocks.clear()
    }

    override fun onDropView() {
        detachView()
        super.onDropView()
    }

    /**
     * The names the screens' presenters use for taking the view: attachView, onViewAttached and
     * deliver all run once, in that order, each time a view is taken.
     */
    open fun attachView(view: T) {
        onViewAttached(view)
    }

    protected open fun onViewAttached(view: T) {
        deliver(view)
    }

    open fun deliver(view: T) {
    }

    /**
     * The names used for dropping the view: detachView, detach and onDetach run once, in that
     * order, before the view is released.
     */
    open fun detachView() {
        detach()
    }

    open fun detach() {
        onDetach()
    }

    open fun onDetach() {
    }

    /** The name some presenters use for getView(). */
    fun currentView(): T? = getView()

}
