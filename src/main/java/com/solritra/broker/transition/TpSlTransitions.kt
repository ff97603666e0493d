/*
 * Switches a deal panel between the close controls and the TP/SL editor, with two animations for
 * each switch. Visibility changes inside containerView run under a two-step ChangeBounds set, and
 * a 300 ms Fade is also run over the parent through TransitionManager.go. All three transitions
 * are built once, when the object is constructed, and reused for every switch.
 */
package com.solritra.broker.transition

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.Fade
import androidx.transition.ChangeBounds

/**
 * Switches a deal's panel between the close controls and the TP/SL editor with transitions.
 */
class TpSlTransitions(
    private val containerView: ConstraintLayout,
    private val containerParentView: ViewGroup,
    private val closeButton: View,
    private val closeView: View,
    private val tpSlEditView: View
) {

	private val tpSlTransition = createTpSlTransition(closeButton, closeView, tpSlEditView)
	private val closeTransition = createCloseTransition(closeButton, closeView, tpSlEditView)
	private val fadeTransition = createFadeTransition()

	fun showCloseHideTpSl() {
		TransitionManager.beginDelayedTransition(containerView, closeTransition)
		closeButton.visibility = View.VISIBLE
		closeView.visibility = View.VISIBLE
		tpSlEditView.visibility = View.GONE
		// A Scene built only from the parent view has no layout to inflate, so go() just runs
		// fadeTransition over the parent for the visibility changes above.
		TransitionManager.go(Scene(containerParentView), fadeTransition)
	}

	fun showTpSlHideClose() {
		TransitionManager.beginDelayedTransition(containerView, tpSlTransition)
		closeButton.visibility = View.GONE
		closeView.visibility = View.GONE
		tpSlEditView.visibility = View.VISIBLE
		TransitionManager.go(Scene(containerParentView), fadeTransition)
	}

	private fun createFadeTransition(): Transition {
		return Fade().apply {
			duration = ANIMATION_DURATION_MS
		}
	}

	companion object {
		private const val ANIMATION_DURATION_MS = 300L

		private fun createTpSlTransition(
		    closeButton: View,
		    closeView: View,
		    tpSlEditView: View
		): TransitionSet {
			val hideCloseElements: Transition = ChangeBounds().apply {
				// 300 / 2 gives 150 ms.
				duration = ANIMATION_DURATION_MS / 2
				addTarget(closeButton)
				addTarget(closeView)
			}
			val showTpSl: Transition = ChangeBounds().apply {
				duration = 200L
				startDelay = 50L
				addTarget(tpSlEditView)
			}
			return TransitionSet().apply {
				// Sequential order hides the close views first, 150 ms, and then shows the editor
				// after a 50 ms delay and 200 ms, so the switch takes about 400 ms.
				ordering = TransitionSet.ORDERING_SEQUENTIAL
				addTransition(hideCloseElements)
				addTransition(showTpSl)
			}
		}

		private fun createCloseTransition(
		    closeButton: View,
		    closeView: View,
		    tpSlEditView: View
		): TransitionSet {
			val hideTpSl: Transition = ChangeBounds().apply {
				duration = 200L
				addTarget(tpSlEditView)
			}
			val showCloseElements: Transition = ChangeBounds().apply {
				duration = ANIMATION_DURATION_MS / 2
				startDelay = 50L
				addTarget(closeButton)
				addTarget(closeView)
			}
			return TransitionSet().apply {
				// This mirrors the other direction: the editor hides over 200 ms, then the close
				// views show after 50 ms over 150 ms, also about 400 ms.
				ordering = TransitionSet.ORDERING_SEQUENTIAL
				addTransition(hideTpSl)
				addTransition(showCloseElements)
			}
		}
	}
}
