/*
 * Shows a CFD deal's opening price as a colored label with a line on the chart's Y-axis surface,
 * centered on the deal's creation time and deal rate. The constructor inflates the layout and
 * finds the label, card and line views. It colors the card and the line green for a call and red
 * for any other trend. The label shows the open ask for a call and the open bid otherwise, with
 * fraction digits set through setPrecision. A private placement strategy keeps the marker at the
 * axis surface's left edge and hides it when its anchor leaves the surface.
 */
package com.solritra.broker.modules.trading.cfd.charts.markers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.tournaments.R;
import com.ixvevio.charting.strategyManager.CoordinateSystem;
import com.ixvevio.charting.visuals.annotations.AnchorPointAnnotation;
import com.ixvevio.charting.visuals.annotations.AnnotationCoordinates;
import com.ixvevio.charting.visuals.annotations.AnnotationSurfaceEnum;
import com.ixvevio.charting.visuals.annotations.HorizontalAnchorPoint;
import com.ixvevio.charting.visuals.annotations.IAnnotationPlacementStrategy;
import com.ixvevio.charting.visuals.annotations.IAnnotationSurface;
import com.ixvevio.charting.visuals.annotations.VerticalAnchorPoint;
import com.ixvevio.charting.visuals.layout.CanvasLayout;

import java.text.DecimalFormat;

public class DealAnnotation extends AnchorPointAnnotation {
  private final CardView card;
  private final View line;
  /**
   * One formatter serves every text update, and setPrecision sets its minimum and maximum fraction
   * digits, which decide how the price label reads.
   */
  private final DecimalFormat formatter = new DecimalFormat();
  private final TextView priceLabel;
  private DealCfd deal;

  public DealAnnotation(Context context, DealCfd deal) {
    super(context);
    setX1(deal.createdAt);
    setY1(deal.getDealRate());
    setHorizontalAnchorPoint(HorizontalAnchorPoint.Center);
    setVerticalAnchorPoint(VerticalAnchorPoint.Center);
    setAnnotationSurface(AnnotationSurfaceEnum.YAxis);
    this.deal = deal;

    (((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.axis_marker_annotation_layout_deal_cfd, this, true);

    priceLabel = findViewById(R.id.text);
    card = findViewById(R.id.deal_annotation);
    line = findViewById(R.id.deal_line);

    setColor(deal.trend == DealBase.Trend.call ? R.color.colorChartMarkerGreen : R.color.colorChartMarkerRed);
  }

  /**
   * The label is filled only here, and only setPrecision calls this, so it keeps the layout's own
   * text until the first precision change.
   */
  private void updatePriceText() {
    if (this.deal.trend == DealBase.Trend.call) {
      priceLabel.setText(formatter.format(this.deal.getOpenAsk()));
    } else {
      priceLabel.setText(formatter.format(this.deal.getOpenBid()));
    }
  }

  /**
   * Takes a color resource id rather than a color value, resolves it through the resources, and
   * applies it to both the card and the line.
   */
  private void setColor(int colorId) {
    card.setCardBackgroundColor(getResources().getColor(colorId));
    line.setBackgroundColor(getResources().getColor(colorId));
  }

  @Override
  protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem s) {
    return new DealPlacementStrategy<>(this);
  }

  public void setPrecision(Integer precision) {
    // Null falls back to 6 digits. Min and max stay equal, so trailing zeros are printed. The text
    // is refreshed only when either digit count differs from the precision.
    if (precision == null) precision = 6;

    // For example, after setPrecision(2) a price of 1.5 prints with two fraction digits, as 1.50
    // where the separator is a dot. Calling setPrecision(2) again changes nothing and leaves the
    // text as it is.
    if (formatter.getMinimumFractionDigits() != precision || formatter.getMaximumFractionDigits() != precision) {
      formatter.setMinimumFractionDigits(precision);
      formatter.setMaximumFractionDigits(precision);
      updatePriceText();
    }
  }

  private static class DealPlacementStrategy<T extends DealAnnotation> extends AnchorPointAnnotation.CartesianAnchorPointAnnotationPlacementStrategyBase<T> {
    DealPlacementStrategy(@NonNull T annotation) {
      super(annotation, true);
    }

    @Override
    public boolean isInBounds(AnnotationCoordinates annotationCoordinates, IAnnotationSurface s) {
      // The marker shows only while the anchor's pixel y is between 0 and the surface height, both
      // ends inclusive.
      return annotationCoordinates.pt1.y >= 0 && annotationCoordinates.pt1.y <= s.getLayoutHeight();
    }

    @Override
    public void placeAnnotation(AnnotationCoordinates annotationCoordinates, CanvasLayout.LayoutParams layoutParams) {
      super.placeAnnotation(annotationCoordinates, layoutParams);
      // Puts the left edge at 0 on the axis surface, whatever left the base strategy computed,
      // unlike the scale markers at -25.
      layoutParams.setLeft(0);
    }

    @Override
    protected void internalMoveAnnotationTo(AnnotationCoordinates annotationCoordinates, float x, float y, IAnnotationSurface s) {
    }
  }
}
