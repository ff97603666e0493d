/*
 * Switches a deal panel between the close controls and the take-money view with an animation. Each
 * call clones the container's current constraints, changes only the visibility of the three views
 * and applies the result inside a delayed transition. The transition set is built once in init and
 * reused. Its ChangeBounds animates layout changes across the container, while Slide affects only
 * takeMoneyView.
 */
package com.solritra.broker.transition

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.ChangeBounds
import androidx.transition.Slide

class SlideTransition(
    private val containerView: ConstraintLayout,
    private val closeButton: View,
    private val closeView: View,
    private val takeMoneyView: View
) {

	private lateinit var transitionSet: TransitionSet

	init {
		createTransitionSet()
	}

	private fun createTransitionSet() {
		val theFirst: Transition = ChangeBounds().apply { duration = ANIMATION_DURATION_MS }
		val slide: Transition = Slide().apply { duration = ANIMATION_DURATION_MS }
		slide.addTarget(takeMoneyView)
		// No ordering is set, so TransitionSet's default runs ChangeBounds and Slide together,
		// each over 300 ms.
		transitionSet = TransitionSet()
			.addTransition(theFirst)
			.addTransition(slide)
	}

	fun showClose() {
		// beginDelayedTransition has to come before applyTo so the framework records the layout as
		// it was before the change.
		TransitionManager.beginDelayedTransition(containerView, transitionSet)
		val constraintSet = ConstraintSet()
		// Cloning from the live layout keeps every other constraint, so visibility is the only
		// thing that changes.
		constraintSet.clone(containerView)
		constraintSet.setVisibility(closeButton.id, View.VISIBLE)
		constraintSet.setVisibility(closeView.id, View.VISIBLE)
		constraintSet.setVisibility(takeMoneyView.id, View.GONE)
		constraintSet.applyTo(containerView)
	}

	fun showTakeMoney() {
		TransitionManager.beginDelayedTransition(containerView, transitionSet)
		val constraintSet = ConstraintSet()
		constraintSet.clone(containerView)
		constraintSet.setVisibility(closeButton.id, View.GONE)
		constraintSet.setVisibility(closeView.id, View.GONE)
		constraintSet.setVisibility(takeMoneyView.id, View.VISIBLE)
		constraintSet.applyTo(containerView)
	}

	companion object {
		private const val ANIMATION_DURATION_MS = 300L
	}
}
