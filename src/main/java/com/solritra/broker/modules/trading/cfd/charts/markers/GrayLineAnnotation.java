/*
 * Builds an axis marker on the CFD marker layout and strokes its line as a solid line of thickness
 * 1. The gray color comes from the app's gray button color resource.
 */
package com.solritra.broker.modules.trading.cfd.charts.markers;

import android.content.Context;

import com.solritra.broker.modules.trading.charts.annotations.AxisMarkerAnnotation;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;
import com.ixvevio.charting.visuals.annotations.LineAnnotation;
import com.ixvevio.drawing.common.SolidPenStyle;

public class GrayLineAnnotation extends AxisMarkerAnnotation {
  public GrayLineAnnotation(Context context, LineAnnotation annotation) {
    super(context, annotation, R.layout.axis_marker_annotation_layout_cfd);

    int grayColor = ViewUtils.getColor(context, R.color.colorGrayButton);
    SolidPenStyle stroke = new SolidPenStyle(grayColor, true, 1, null);
    lineAnnotation.setStroke(stroke);
  }
}
