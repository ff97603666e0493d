/*
 * Draws a scale marker for one CFD deal on the chart's Y-axis surface, anchored at the deal's
 * creation time and deal rate with its top edge centered on that point. It pairs with the bottom
 * scale marker: the layout, break-even use and placement rules are the same, and only the vertical
 * anchor differs. Once the marker is attached, the deal's open price and its break-even price from
 * BreakEvenCalculator are mapped through the Y axis. A private placement strategy decides
 * visibility and the horizontal position.
 */
package com.solritra.broker.modules.trading.cfd.charts.markers;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.modules.trading.cfd.charts.ChartsCfdMarker;
import com.solritra.tournaments.R;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.visuals.annotations.AnchorPointAnnotation;
import com.ixvevio.charting.visuals.annotations.AnnotationCoordinates;
import com.ixvevio.charting.visuals.annotations.AnnotationSurfaceEnum;
import com.ixvevio.charting.visuals.annotations.HorizontalAnchorPoint;
import com.ixvevio.charting.visuals.annotations.IAnnotationPlacementStrategy;
import com.ixvevio.charting.visuals.annotations.IAnnotationSurface;
import com.ixvevio.charting.visuals.annotations.VerticalAnchorPoint;
import com.ixvevio.charting.visuals.layout.CanvasLayout;

public class TopScaleAnnotation extends AnchorPointAnnotation implements ChartsCfdMarker {
	private BreakEvenCalculator calculator;
	private DealCfd deal;

	/**
	 * The deal must be non-null, because its creation time and rate are read at once and it is
	 * kept for use after attachment.
	 */
	public TopScaleAnnotation(Context context, DealCfd deal, int breakEvenColor, int liquidColor) {
		super(context);
		this.deal = deal;
		setX1(deal.createdAt);
		setY1(deal.getDealRate());
		setHorizontalAnchorPoint(HorizontalAnchorPoint.Center);
		setVerticalAnchorPoint(VerticalAnchorPoint.Top);
		setAnnotationSurface(AnnotationSurfaceEnum.YAxis);

		(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.scale_annotation_layout_cfd, this, true);
		FrameLayout lines = findViewById(R.id.lines_frame);
		calculator = new BreakEvenCalculator();
	}

	@Override
	protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem s) {
		return new TopScalePlacementStrategy<>(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// A call pairs the open ask with a break-even above it, and other trends pair the open bid
		// with one below. With positive amount and leverage, the lower price is mapped first in
		// both branches.
		if (deal.trend == DealBase.Trend.call) {
			getYAxis().getCoordinate(deal.getOpenAsk());
			getYAxis().getCoordinate(calculator.getBreakEvenPrice(deal));
		} else {
			getYAxis().getCoordinate(calculator.getBreakEvenPrice(deal));
			getYAxis().getCoordinate(deal.getOpenBid());
		}
	}


	@Override
	protected void tryUpdate(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
		// Layout waits until the chart supplies both coordinate calculators.
		if (xCalculator != null && yCalculator != null) {
      update(xCalculator, yCalculator);
    }
	}

  private static class TopScalePlacementStrategy<T extends TopScaleAnnotation> extends CartesianAnchorPointAnnotationPlacementStrategyBase<T> {
    TopScalePlacementStrategy(@NonNull T annotation) {
      super(annotation, true);
    }

    @Override
    public boolean isInBounds(AnnotationCoordinates annotationCoordinates, IAnnotationSurface s) {
      // The marker is visible only while the anchor's pixel y is on the surface, edges included.
      // At height 400, y = 400 shows and y = -1 hides.
      return annotationCoordinates.pt1.y >= 0 && annotationCoordinates.pt1.y <= s.getLayoutHeight();
    }

    @Override
    public void placeAnnotation(AnnotationCoordinates annotationCoordinates, CanvasLayout.LayoutParams layoutParams) {
      super.placeAnnotation(annotationCoordinates, layoutParams);
      // Fixes the left edge at -25 on the axis surface, overriding the base strategy's left.
      layoutParams.setLeft(-25);
    }

    @Override
    protected void internalMoveAnnotationTo(AnnotationCoordinates annotationCoordinates, float x, float y, IAnnotationSurface s) {
    }
  }
}
