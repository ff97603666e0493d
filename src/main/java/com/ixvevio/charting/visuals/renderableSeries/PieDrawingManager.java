/*
 * Draws pie wedges on the canvas, using the path, paint and rectangles inherited from the base
 * drawing manager. drawPieSegments walks the per-segment start angles, sweeps and apex coordinates
 * built by the series and draws each wedge through drawSegment, shifting the canvas outward for
 * selected segments.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.PieRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;

import java.util.List;

public final class PieDrawingManager extends PieDonutDrawingManagerBase<PieRenderPassData> implements IPieDrawingManager
{
    @Override
    public void drawPieSegments(List<IPieSegment> pieSegments, FloatValues segmentsStartAngles, FloatValues segmentsAngles, FloatValues centers, float linesAngleSpace, float selectedSegmentOffset)
    {
        // The loop count comes from the start angles, so the other lists must have at least as
        // many entries; centers holds x,y pairs, read at 2i and 2i+1.
        final int segmentsCount = segmentsStartAngles.size();

        for (int i = 0; i < segmentsCount; i++)
        {
            final IPieSegment segment = pieSegments.get(i);

            final float startAngle = segmentsStartAngles.get(i);
            final float segmentAngle = segmentsAngles.get(i);

            final float segmentCenterX = centers.get(i * 2);
            final float segmentCenterY = centers.get(i * 2 + 1);

            if (segment.getIsSelected())
            {
                canvas.save();

                // A selected wedge moves along its bisector by twice selectedSegmentOffset. With
                // offset 10, start 0 and sweep 90, the bisector is at 45 degrees and the shift is
                // about (14.1, 14.1). save and restore confine this translation to that one wedge.
                final double segmentOffset = selectedSegmentOffset * 2;

                final double selectedSegmentOffsetAngle = segmentAngle / 2 + startAngle;

                final float offsetX = (float) (segmentOffset * Math.cos(Math.toRadians(selectedSegmentOffsetAngle)));
                final float offsetY = (float) (segmentOffset * Math.sin(Math.toRadians(selectedSegmentOffsetAngle)));

                canvas.translate(offsetX, offsetY);

                drawSegment(startAngle, segmentAngle, segmentCenterX, segmentCenterY,
                        segment.getStrokeStyle(), segment.getFillStyle(), linesAngleSpace);

                canvas.restore();
            }
            else
            {
                drawSegment(
                        startAngle,
                        segmentAngle,
                        segmentCenterX,
                        segmentCenterY,
                        segment.getStrokeStyle(),
                        segment.getFillStyle(),
                        linesAngleSpace
                );
            }
        }
    }

    /**
     * Builds a wedge from the apex to an arc on outerPieRect, trimmed by angleSpacing on each
     * side, then back to the apex. The sweep is capped at 360 before trimming: with sweep 90 and
     * spacing 2 the arc starts 2 degrees later and spans 86. The wedge is filled, then stroked.
     */
    private void drawSegment(float startAngle, float segmentAngle, float segmentCenterX, float segmentCenterY,
                             PenStyle strokeStyle, BrushStyle fillStyle, float angleSpacing)
    {
        try
        {
            pathBuffer.moveTo(segmentCenterX, segmentCenterY);

            pathBuffer.arcTo(
                    outerPieRect,
                    startAngle + angleSpacing,
                    Math.min(segmentAngle, 360f) - 2 * angleSpacing,
                    false
            );

            pathBuffer.lineTo(segmentCenterX, segmentCenterY);

            if (fillStyle != null)
            {
                fillStyle.initPaint(paint, piePaintRect.left, piePaintRect.top, piePaintRect.right, piePaintRect.bottom);

                canvas.drawPath(pathBuffer, paint);
            }

            if (strokeStyle != null)
            {
                // Clears the fill settings so they do not carry into the stroke.
                paint.reset();

                strokeStyle.initPaint(paint);

                canvas.drawPath(pathBuffer, paint);
            }
        }
        finally
        {
            // The path and paint are reset even when drawing throws, so the next wedge starts from
            // an empty path.
            pathBuffer.reset();
            paint.reset();
        }
    }
}
