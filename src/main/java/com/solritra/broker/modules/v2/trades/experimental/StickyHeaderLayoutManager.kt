package com.solritra.broker.modules.v2.trades.experimental

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class StickyHeaderLayoutManager(context: Context, private val headerQualifier: HeaderQualifier)
	: LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

	private var recyclerView: RecyclerView? = null
	private var headerHolder: RecyclerView.ViewHolder? = null
	private var nextHeaderView: View? = null
	private var parentGroup: ViewGroup? = null
	private var lastItemCount: Int = 0

	private val stickyPositions = mutableListOf<Int>()
	private var currentStickyPosition = -1

	interface HeaderQualifier {
		fun isStickyHeader(position: Int): Boolean
	}

	/**
	 * Finds the index of the current active sticky header.
	 * @return index in [stickyPositions] list or -1 if it does not exist.
	 */
	private fun findCurrentHeaderIndex(): Int {
		// Walks stickyPositions from the end and returns the last entry not above n. For [0, 4, 9]
		// and n = 6 it returns index 1, i.e. position 4.
		val n = findFirstVisibleItemPosition()
		val index = stickyPositions.listIterator(stickyPositions.size)

		while (index.hasPrevious()) {
			if (index.previous() <= n) {
				return index.nextIndex()
			}
		}

		return -1
	}

	/**
	 * Analyzes the RV list and updates the current sticky header if needed.
	 */
	private fun updateStickyHeader() {
		val currentHeaderIndex = findCurrentHeaderIndex()
		val newStickyPosition = if (currentHeaderIndex < 0) -1 else stickyPositions[currentHeaderIndex]

		// Create a new sticky header if its position has changed or the list size differ from last computation
		if (currentStickyPosition != newStickyPosition || lastItemCount != itemCount) {
			headerHolder?.let {
				detachHeader(it)
			}

			// With no header above n, the old header is only detached and nothing new is bound.
			if (newStickyPosition != -1) {
				bindHeader(newStickyPosition)

				if (currentHeaderIndex + 1 < stickyPositions.size) {
					nextHeaderView = findViewByPosition(stickyPositions[currentHeaderIndex + 1])
				} else {
					// reset value
					nextHeaderView = null
				}
			}

			currentStickyPosition = newStickyPosition
		}
	}

	/**
	 * Updates the sticky header margins from the recycler view's paddings and the header source's margins.
	 */
	private fun updateHeaderMargins(header: View, headerSourcePosition: Int) {
		recyclerView?.apply {
			val layoutParams = header.layoutParams as ViewGroup.MarginLayoutParams

			var start = paddingLeft
			var end = paddingRight

			val headerSource = this@StickyHeaderLayoutManager.findViewByPosition(headerSourcePosition)

			// If the source view is null, only the list paddings are used.
			if (headerSource != null) {
				val sourceLayoutParams = headerSource.layoutParams as ViewGroup.MarginLayoutParams

				start += sourceLayoutParams.leftMargin
				end += sourceLayoutParams.rightMargin
			}

			layoutParams.setMargins(start, 0, end, 0)
		}
	}

	/**
	 * Binds the next sticky header positioned at [position] to the attached [recyclerView] and attaches it to the parent group.
	 */
	private fun bindHeader(position: Int) {
		// A separate holder is created and bound from the adapter, so the list's own rows are
		// never moved into the sticky slot. It stays null without a RecyclerView or adapter.
		headerHolder = recyclerView?.let { rv ->
			(rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)?.let { adapter ->
				val type = adapter.getItemViewType(position)
				adapter.createViewHolder(rv, type).apply {
					adapter.bindViewHolder(this, position)
				}
			}
		}

		headerHolder?.let { holder ->
			attachHeader(holder)

			holder.itemView.requestLayout()

			// Margins are set after attaching. Only left and right are changed. For 16 px padding
			// plus an 8 px source margin, the start margin is 24.
			updateHeaderMargins(holder.itemView, position)
		}
	}

	override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
		// Deferred with post, so the recount runs after this callback returns rather than during
		// it.
		recyclerView.post {
			refreshStickyPositions(this@StickyHeaderLayoutManager.itemCount)
		}
	}

	override fun onItemsChanged(recyclerView: RecyclerView) {
		recyclerView.post {
			refreshStickyPositions(itemCount)
		}
	}

	override fun scrollToPositionWithOffset(position: Int, offset: Int) {
		// Update the sticky header synchronously before scrolling
		updateStickyHeader()

		// Add sticky header height offset
		val headerHeight = headerHolder?.itemView?.height ?: 0

		super.scrollToPositionWithOffset(position, offset + headerHeight)
	}

	override fun onAttachedToWindow(view: RecyclerView) {
		super.onAttachedToWindow(view)

		// Wrapping comes first, so parentGroup below is the wrapper frame and the header draws
		// over the list.
		wrapForSticky(view)

		recyclerView = view
		parentGroup = view.parent as ViewGroup

		// Scroll by zero right after attaching
		view.scrollBy(0, 0)
	}

	override fun onItemsMoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int, payload: Int) {
		recyclerView.post {
			refreshStickyPositions(this@StickyHeaderLayoutManager.itemCount)
		}
	}

	override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
		recyclerView.post {
			refreshStickyPositions(this@StickyHeaderLayoutManager.itemCount)
		}
	}

	private fun wrapInStickyFrame(child: View, parent: ViewGroup, index: Int) {
		// Create a frame layout wrapping it with the same params it had
		val wrapper = FrameLayout(child.context).apply {
			// The wrapper takes the child's params and id, so the parent lays it out in the same
			// slot.
			layoutParams = child.layoutParams

			// Copy the child's id to the wrapper
			id = child.id
		}

		// The initial child gets a new id
		child.id = View.generateViewId()

		// Set the wrapper tag to make sure we don't wrap more than once
		wrapper.tag = "STICKY_HEADER_PARENT"

		// Replace the child in the parent with the new FrameLayout
		parent.removeViewAt(index)
		// The child is removed before being re-added inside the wrapper, because an Android view
		// can have only one parent.
		parent.addView(wrapper, index)

		// Let the child fill the FrameLayout
		val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		child.layoutParams = params

		// Add the child to the wrapper FrameLayout
		wrapper.addView(child)
	}

	/**
	 * Re-calculates the [stickyPositions] list with the current items in the adapter.
	 *
	 * @param count number of items to check, taken from [getItemCount] when the refresh is posted.
	 */
	private fun refreshStickyPositions(count: Int) {
		stickyPositions.clear()

		for (i in 0 until count) {
			if (headerQualifier.isStickyHeader(i)) {
				stickyPositions.add(i)
			}
		}

		updateStickyHeader()

		lastItemCount = count
	}

	/**
	 * Makes sure the view is wrapped in a FrameLayout.
	 *
	 * Wraps the RecyclerView in a FrameLayout so the sticky header is added to the wrapper
	 * and can be translated on top of the list.
	 */
	private fun wrapForSticky(view: View) {
		if (!needsWrapping(view)) return

		val parent = view.parent as ViewGroup

		(0 until parent.childCount).find { parent.getChildAt(it) == view }?.let { index ->
			wrapInStickyFrame(view, parent, index)
		}
	}

	/**
	 * The tag and MATCH_PARENT checks match what wrapInStickyFrame sets, so a second attach does
	 * not wrap again.
	 */
	private fun needsWrapping(view: View) = view.parent !is FrameLayout || (view.parent as FrameLayout).tag != "STICKY_HEADER_PARENT" || view.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT || view.layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT

	override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
		// Once cleared, attachHeader and detachHeader do nothing until the list is attached again.
		recyclerView = null
		parentGroup = null

		super.onDetachedFromWindow(view, recycler)
	}

	override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
		// Update the sticky header synchronously before scrolling
		updateStickyHeader()

		val delta = super.scrollVerticallyBy(dy, recycler, state)

		val headerIndex = stickyPositions.indexOf(currentStickyPosition)
		nextHeaderView = if (headerIndex >= 0 && headerIndex + 1 < stickyPositions.size) findViewByPosition(stickyPositions[headerIndex + 1]) else null

		val currentHeader = headerHolder

		// Update header position
		if (abs(delta) > 0 && currentHeader != null) {
			nextHeaderView?.run {
				updateTranslation(currentHeader.itemView, this)
			} ?: run {
				currentHeader.itemView.translationY = 0f
			}
		}

		return delta
	}

	private fun updateTranslation(header: View, nextView: View) {
		// The next header pushes this one up. With height 60, top 0 and next y 40, translationY is
		// -20.
		if (nextView.y < header.height) {
			header.translationY = nextView.y - header.height - header.top
		} else if (nextView.y >= header.height) {
			header.translationY = 0f
		}
	}

	private fun detachHeader(headerHolder: RecyclerView.ViewHolder) {
		// Does nothing when no parent is attached.
		val parent = parentGroup ?: return

		headerHolder.itemView?.let {
			parent.removeView(it)
		}
	}

	private fun attachHeader(headerHolder: RecyclerView.ViewHolder) {
		parentGroup?.addView(headerHolder.itemView)
	}

	companion object
}
