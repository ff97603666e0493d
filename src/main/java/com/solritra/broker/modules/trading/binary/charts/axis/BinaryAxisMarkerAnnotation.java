/*
 * Price-axis marker for binary trading whose background and line stroke share one color, green or
 * red, chosen by setTrendColors from the call and put values. The constructor starts it green.
 * Every setBackgroundColor call also restrokes the line, so the stroke follows each background
 * change.
 */
package com.solritra.broker.modules.trading.binary.charts.axis;

import android.content.Context;

import com.solritra.broker.modules.trading.charts.annotations.AxisMarkerAnnotation;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;
import com.ixvevio.charting.visuals.annotations.LineAnnotation;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

public class BinaryAxisMarkerAnnotation extends AxisMarkerAnnotation {
    private final PenStyle greenPen;
    private final PenStyle redPen;
    private final int greenColor;
    private final int redColor;

    public BinaryAxisMarkerAnnotation(Context context, LineAnnotation lineAnnotation) {
        super(context, lineAnnotation, R.layout.axis_marker_annotation_layout_bin);

        // Both colors are resolved once. setBackgroundColor matches them by exact int value, so
        // only these two values map to the cached pens.
        greenColor = ViewUtils.getColor(context, R.color.colorChartMarkerGreen);
        redColor = ViewUtils.getColor(context, R.color.colorChartMarkerRed);

        redPen = new SolidPenStyle(redColor, true, 1f, null);
        greenPen = new SolidPenStyle(greenColor, true, 1f, null);

        this.lineAnnotation.setStroke(greenPen);
        setBackgroundColor(greenColor);
    }

    public void setTrendColors(int call, int put) {
        // Ties count as green: when call equals put, the green color is used.
        setBackgroundColor(call >= put ? greenColor : redColor);
    }


    // reuses the cached pens for the green/red colors; any other color gets a new pen
    @Override
    public void setBackgroundColor(int backgroundColor) {
        super.setBackgroundColor(backgroundColor);

        PenStyle pen;

        if (backgroundColor == greenColor) {
            pen = greenPen;
        } else if (backgroundColor == redColor) {
            pen = redPen;
        } else {
            pen = new SolidPenStyle(backgroundColor, true, 1f, null);
        }

        lineAnnotation.setStroke(pen);
    }
}
