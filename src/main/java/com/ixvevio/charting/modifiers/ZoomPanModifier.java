/*
 * Pans the chart's axes in response to drag and fling gestures. onDown stops any running fling and
 * records whether the touch began inside the source bounds, and that flag gates both onScroll and
 * onFling. A drag scrolls the axes at once through scrollAxes. A fling starts the Scroller, and
 * after each render onRenderSurfaceRendered takes the next scroller position and scrolls by the
 * change since the last frame. The scroller exists only between attachTo and detach, so the
 * gesture callbacks expect an attached modifier.
 */
package com.ixvevio.charting.modifiers;

import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.rendering.RenderedMessage;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IDisposable;

public class ZoomPanModifier extends GestureModifierBase {
	private Direction2D direction = Direction2D.XyDirection;
	private ClipMode clipModeX = ClipMode.None;
	private boolean zoomExtentsY = true;
	private boolean touchStarted;
	private Scroller scroller;
	private int flingX, flingY;
	
	/**
	 * Moves every axis in one batch. X axes scroll by the negated distance along their own
	 * orientation, using clipModeX. Y axes scroll by the distance as given, with no clipping.
	 * Updates stay suspended until dispose runs in the finally block, so the surface redraws once
	 * for all axes, and updates resume even if a scroll call throws.
	 */
	private void scrollAxes(final float distanceX, final float distanceY) {
		final IIxveVioSurface surface = getParentSurface();
		final IDisposable disposable = surface.suspendUpdates();
		try {
			if (direction != Direction2D.YDirection) {
				final boolean isHorizontal = getXAxis().isHorizontalAxis();
				for (final IAxis axis : getXAxes()) {
					final boolean axisIsHorizontal = axis.isHorizontalAxis();
					// Only X axes with the same orientation as the primary X axis are scrolled; an
					// X axis laid out the other way is skipped.
					if (axisIsHorizontal != isHorizontal) {
						continue;
					}
					axis.scroll(axisIsHorizontal ? -distanceX : -distanceY, clipModeX);
				}
			}
			// In XDirection mode the Y axes are never scrolled; if zoomExtentsY is set, the Y
			// range is refitted instead.
			if (direction == Direction2D.XDirection) {
				if (zoomExtentsY) {
					surface.zoomExtentsY();
				}
			} else {
				for (final IAxis axis : getYAxes()) {
					axis.scroll(axis.isHorizontalAxis() ? distanceX : distanceY, ClipMode.None);
				}
			}
		} finally {
			disposable.dispose();
		}
	}

	@Override
	public void attachTo(IServiceContainer services) {
		super.attachTo(services);
		scroller = new Scroller(getParentSurface().getContext(),
				new DecelerateInterpolator());
	}

	@Override
	public void detach() {
		super.detach();
		scroller = null;
	}

	public final ClipMode getClipModeX() {
		return clipModeX;
	}

	public final Direction2D getDirection() {
		return direction;
	}

	public final boolean getZoomExtentsY() {
		return zoomExtentsY;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A new touch halts any inertial pan still in progress before the new gesture is judged.
		scroller.forceFinished(true);
		touchStarted = getParentSurface() != null
				&& getOriginalTouchEvent().isInSourceBounds;
		return touchStarted;
	}

	@Override
	public boolean onFling(
			MotionEvent first, MotionEvent last, float vX, float vY) {
		if (!touchStarted) {
			return false;
		}
		// The fling has no bounds in either direction, because only the change between successive
		// positions is used, not the positions themselves.
		scroller.fling(Math.round(first.getX()), Math.round(first.getY()), Math
				.round(vX), Math.round(vY), Integer.MIN_VALUE, Integer.MAX_VALUE,
				Integer.MIN_VALUE, Integer.MAX_VALUE);
		// computeScrollOffset primes the scroller, and the start position becomes the baseline for
		// the first per-frame delta.
		if (scroller.computeScrollOffset()) {
			flingX = scroller.getStartX();
			flingY = scroller.getStartY();
			return true;
		}
		return false;
	}

	@Override
	public void onRenderSurfaceRendered(RenderedMessage message) {
		super.onRenderSurfaceRendered(message);
		// Each render step scrolls by the previous position minus the current one, the same sign
		// convention as onScroll's distances; for example, flingX 100 and currX 130 give
		// scrollAxes(-30, …). The scroller is null after detach.
		if (scroller != null && scroller.computeScrollOffset()) {
			final int currX = scroller.getCurrX();
			final int currY = scroller.getCurrY();
			scrollAxes(flingX - currX, flingY - currY);
			flingX = currX;
			flingY = currY;
		}
	}

	@Override
	public boolean onScroll(
			MotionEvent start, MotionEvent current,
			float distanceX, float distanceY) {
		// A drag pans only when onDown accepted the touch; otherwise the event is left unhandled.
		if (touchStarted) {
			scrollAxes(distanceX, distanceY);
			return true;
		}
		return false;
	}

	public final void setClipModeX(final ClipMode clipModeX) {
		this.clipModeX = clipModeX;
	}

	public final void setDirection(final Direction2D direction) {
		this.direction = direction;
	}

	public final void setZoomExtentsY(final boolean zoomExtentsY) {
		this.zoomExtentsY = zoomExtentsY;
	}
}
