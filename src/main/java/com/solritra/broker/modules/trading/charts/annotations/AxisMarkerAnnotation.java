/*
 * Shows a value label on the y axis with a horizontal line across the plot, tracking the latest
 * value pushed through onViewportChanged. A new value is located on the axis by a hit test,
 * formatted with the configured precision, and applied on the UI thread against the axis's visible
 * range. Inside the range the marker points left at the value with the line shown; above or below
 * it the marker pins to the top or bottom edge and hides the line. setY1Internal keeps the label
 * and the line at the same y, and the nested placement strategy clamps drags to the surface and
 * anchors the view on the axis side.
 */
package com.solritra.broker.modules.trading.charts.annotations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritra.tournaments.R;

import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.modules.trading.charts.ViewportListener;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.visuals.annotations.AnchorPointAnnotation;
import com.ixvevio.charting.visuals.annotations.AnnotationCoordinates;
import com.ixvevio.charting.visuals.annotations.AnnotationSurfaceEnum;
import com.ixvevio.charting.visuals.annotations.HorizontalAnchorPoint;
import com.ixvevio.charting.visuals.annotations.IAnnotationPlacementStrategy;
import com.ixvevio.charting.visuals.annotations.IAnnotationSurface;
import com.ixvevio.charting.visuals.annotations.LineAnnotation;
import com.ixvevio.charting.visuals.annotations.VerticalAnchorPoint;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.AxisInfo;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.data.model.DoubleRange;

import java.text.DecimalFormat;

public class AxisMarkerAnnotation extends AnchorPointAnnotation
		implements ViewportListener {

	/**
	 * Minimum and maximum fraction digits are kept equal by setPrecision, so every label has
	 * exactly that many decimals.
	 */
	private final DecimalFormat formatter = new DecimalFormat();
	private final TextView label;
	private final ImageView leftMarker;
	private final ImageView topMarker;
	private final ImageView bottomMarker;
	/**
	 * Extra space so the top or bottom arrow icon fits when the marker is pinned to an edge of the
	 * visible range.
	 */
	private final int topPadding;
	private final int bottomPadding;
	protected final LineAnnotation lineAnnotation;
	private AxisInfo axisInfo;

	private MarkerPosition markerPosition;
	/**
	 * Compared by object identity with the hit test's dataValue to decide whether the text needs
	 * formatting again.
	 */
	private Comparable lastValue;
	/**
	 * -1 is the value before any update and after a reset.
	 */
	private double currentValue;

	public AxisMarkerAnnotation(final Context context, final LineAnnotation lineAnnotation, final int layoutId) {
		super(context, null);

		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			// Attaching the layout to this view lets the findViewById calls below resolve its
			// children.
			inflater.inflate(layoutId, this, true);
		}

		this.lineAnnotation = lineAnnotation;

		label = findViewById(R.id.text);
		leftMarker = findViewById(com.solritra.tournaments.R.id.left_marker);
		topMarker = findViewById(com.solritra.tournaments.R.id.top_marker);
		bottomMarker = findViewById(com.solritra.tournaments.R.id.bottom_marker);

		setAnnotationSurface(AnnotationSurfaceEnum.YAxis);
		setHorizontalAnchorPoint(HorizontalAnchorPoint.Center);
		setVerticalAnchorPoint(VerticalAnchorPoint.Center);

		topPadding = (int) ViewUtils.dpToPx(30.f);
		bottomPadding = (int) ViewUtils.dpToPx(10.f);

		setMarkerPosition(MarkerPosition.Left);

		currentValue = -1;

		// Starts both the label and the line at y 0 until a real value arrives.
		setY1Internal(0.d);
	}

	@Override
	protected IAnnotationPlacementStrategy initPlacementStrategy(final CoordinateSystem coordinateSystem) {
		return new AxisMarkerPlacementStrategy<>(this);
	}

	@Override
	public void setBackgroundColor(final int color) {
		label.setBackgroundColor(color);
		leftMarker.setColorFilter(color);
		topMarker.setColorFilter(color);
		bottomMarker.setColorFilter(color);
	}

	/**
	 * The only path that moves both the label and the line, so both stay at the same y.
	 */
	public void setY1Internal(final double value) {
		setY1(value);
		lineAnnotation.setY1(value);
	}

	@Override
	protected void tryUpdate(final ICoordinateCalculator xCalculator, final ICoordinateCalculator yCalculator) {
		// Without a y calculator there is nothing to place the label against, so the update is
		// skipped.
		if (yCalculator != null)
			update(xCalculator, yCalculator);
	}

	/**
	 * Reformats the current value only when the digit count changes; reset additionally puts the
	 * value back to -1 and the label and line back to 0.
	 */
	public void setPrecision(final int precision, final boolean reset) {
		if (formatter.getMinimumFractionDigits() != precision || formatter.getMaximumFractionDigits() != precision) {
			formatter.setMinimumFractionDigits(precision);
			formatter.setMaximumFractionDigits(precision);

			updateLabel(currentValue);
		}

		if (reset) {
			currentValue = -1;
			updateLabel(currentValue);
			setY1Internal(0.d);
		}
	}

    private void updateLabel(final double value) {
        final IAxis yAxis = getYAxis();

        if (yAxis == null) {
            return;
        }

        // Reuses the previous hit-test result while the y axis is unchanged; a different or first
        // axis gets a fresh hit test.
        if (axisInfo != null && axisInfo.getAxis() == yAxis) {
            axisInfo.update(value);
        } else {
            axisInfo = yAxis.hitTest(value);
        }

        String s = null;

        if (lastValue == null || lastValue != axisInfo.dataValue) {
            lastValue = axisInfo.dataValue;
            s = formatter.format(lastValue);
        }

        final String text = s;

        // Text and marker placement are applied on the view's thread; a null text leaves the
        // previous label in place while the position is still refreshed.
        post(() -> {
            if (text != null) {
				label.setText(text);
            }

            updateForRange((DoubleRange) yAxis.getVisibleRange());
        });
    }

	@Override
	public void onViewportChanged(double min, double value, boolean shouldAnimate) {
		if (currentValue != value) {
			currentValue = value;
			updateLabel(currentValue);
		}
	}

	/**
	 * Example: range 100 to 110 with value 112 selects Top and pins the label to 110; value 105
	 * selects Left at 105. A value exactly on a bound is handled by the within-range test.
	 */
	public void updateForRange(final DoubleRange range) {
		if (range.isValueWithinRange(currentValue)) {
			setMarkerPosition(MarkerPosition.Left);
			setY1Internal(currentValue);
		} else if (range.getMaxAsDouble() < currentValue) {
			setMarkerPosition(MarkerPosition.Top);
			setY1Internal(range.getMaxAsDouble());
		} else if (range.getMinAsDouble() > currentValue) {
			setMarkerPosition(MarkerPosition.Bottom);
			setY1Internal(range.getMinAsDouble());
		}
	}

	private void setMarkerPosition(final MarkerPosition newMarkerPosition) {
		// Changing views and layout only on an actual switch avoids relayout on every value
		// update.
		if (markerPosition == null || markerPosition != newMarkerPosition) {
			markerPosition = newMarkerPosition;

			switch (markerPosition) {
				case Top:
					setPadding(0, topPadding, 0, 0);

					lineAnnotation.hide();
					topMarker.setVisibility(View.VISIBLE);
					bottomMarker.setVisibility(View.GONE);
					leftMarker.setVisibility(View.GONE);
					break;

				case Bottom:
					setPadding(0, 0, 0, bottomPadding);

					lineAnnotation.hide();
					bottomMarker.setVisibility(View.VISIBLE);
					topMarker.setVisibility(View.GONE);
					leftMarker.setVisibility(View.GONE);
					break;

				case Left:
					setPadding(0, 0, 0, 0);

					lineAnnotation.show();
					leftMarker.setVisibility(View.VISIBLE);
					topMarker.setVisibility(View.GONE);
					bottomMarker.setVisibility(View.GONE);
					break;

				default:
					throw new IllegalArgumentException();
			}

			requestLayout();
			invalidate();
		}
	}

	/**
	 * Returns the moved coordinate unchanged when valid; otherwise it is constrained to 0 through
	 * maxValue - 1, so a drag of -30 from y 10 yields 0.
	 */
	private static float clampCoordinate(final AxisMarkerAnnotation annotation, final float current, final float delta, final int maxValue) {
		final float value = current + delta;

		if (!annotation.isCoordinateValid(value, maxValue)) {
			return NumberUtil.constrain(value, 0.f, maxValue - 1);
		}

		return value;
	}

	private enum MarkerPosition {
		Top, Bottom, Left
	}

	private static class AxisMarkerPlacementStrategy<T extends AxisMarkerAnnotation>
			extends CartesianAnchorPointAnnotationPlacementStrategyBase<T> {
		AxisMarkerPlacementStrategy(final T annotation) {
			super(annotation, true);
		}

		@Override
		protected void internalMoveAnnotationTo(final AnnotationCoordinates coords, final float dx, final float dy, final IAnnotationSurface surface) {
			final IAxis axis = annotation.getYAxis();
			final float y = clampCoordinate(annotation, coords.pt1.y, dy, surface.getLayoutHeight());
			Comparable value = annotation.fromCoordinate(y, axis);
			annotation.setY1Internal((Double) value);
		}

		@Override
		public boolean isInBounds(final AnnotationCoordinates coords, final IAnnotationSurface surface) {
			return (coords.pt1.y >= 0) && (coords.pt1.y <= surface.getLayoutHeight());
		}

		@Override
		public void placeAnnotation(final AnnotationCoordinates coords, final CanvasLayout.LayoutParams lp) {
			// After the base placement, one layout edge is set to 0 according to the y axis
			// alignment; Right and Auto share the same case, and any other alignment throws.
			super.placeAnnotation(coords, lp);
			final AxisAlignment axisAlignment = annotation.getYAxis().getAxisAlignment();
			switch (axisAlignment) {
				case Top:
					lp.setBottom(0);
					return;
				case Right:
				case Auto:
					lp.setLeft(0);
					return;
				case Bottom:
					lp.setTop(0);
					return;
				case Left:
					lp.setRight(0);
					return;
				default:
					throw new IllegalArgumentException();
			}
		}
	}
}
