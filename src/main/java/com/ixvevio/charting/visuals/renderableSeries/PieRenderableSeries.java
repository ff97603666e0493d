/*
 * Pie series. After the base computes degreesPerValue and copies the center and radius,
 * updatePassData lays out each segment's start angle, sweep and apex in the render pass data.
 * internalDraw takes the IPieDrawingManager from the series services and gives it those arrays to
 * draw the wedges and, when enabled, the labels.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;

import com.ixvevio.charting.visuals.renderableSeries.data.IPieDonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IPieChartHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitProvider;

import java.util.ArrayList;

public class PieRenderableSeries extends PieDonutRenderableSeriesBase
{
    public PieRenderableSeries()
    {
        this(new PieRenderPassData(), new PieHitProvider());
    }

    private void updatePassData(PieRenderPassData renderPassData)
    {
        final float segmentSpacing = getSegmentSpacing();

        // Angle that half the spacing takes up at the outer radius. With radius 100 and spacing 5,
        // this is 2·atan(2.5/100), about 2.86 degrees, and the drawing manager trims that much
        // from both ends of each arc.
        renderPassData.outerAngleSpacing = calculateAngleSpacing(outerRadius, segmentSpacing / 2);

        // The first segment starts at the series start angle, and each later segment starts where
        // the previous one ended.
        float startAngle = renderPassData.startAngle;

        final ArrayList<IPieSegment> segments = getSegmentsCollection();

        final int segmentsCount = segments.size();

        for (int i = 0; i < segmentsCount; i++)
        {
            final IPieSegment segment = segments.get(i);

            // With 60 degrees per unit, value 3 and scale 1, the sweep is 180 degrees.
            final float segmentAngle = (float) (segment.getValue() * renderPassData.degreesPerValue) * getScale();

            final float halfSegmentAngle = segmentAngle / 2f;

            // Move the segment's apex along its bisector so adjacent segments are separated by the spacing
            final float segmentOffsetSize = segmentAngle % 360 != 0 ? (float) (segmentSpacing / 2 / Math.sin(Math.toRadians(halfSegmentAngle))) : 0;

            // The apex moves twice the computed offset along the bisector. With spacing 5 and a 60
            // degree segment, the offset is 2.5 / sin 30° = 5, so the apex moves 10 pixels. A
            // zero-angle or full-circle segment is not offset.
            final float segmentCenterX = (float) (center.x + segmentOffsetSize * 2 * Math.cos(Math.toRadians(startAngle + halfSegmentAngle)));
            final float segmentCenterY = (float) (center.y + segmentOffsetSize * 2 * Math.sin(Math.toRadians(startAngle + halfSegmentAngle)));

            // Four values are stored per segment; centers gets x then y, which matches the 2i
            // indexing in PieDrawingManager.
            renderPassData.segmentsStartAngles.add(startAngle);
            renderPassData.segmentsAngles.add(segmentAngle);
            renderPassData.segmentsCenters.add(segmentCenterX);
            renderPassData.segmentsCenters.add(segmentCenterY);

            startAngle += segmentAngle;
        }
    }

    @Override
    protected void internalDraw(Canvas canvas, IPieDonutRenderPassData renderPassData)
    {
        final PieRenderPassData pieRenderPassData = (PieRenderPassData) renderPassData;

        // The drawing manager is looked up from the services on every draw.
        final IPieDrawingManager drawingManager = getServices().getService(IPieDrawingManager.class);

        drawingManager.onBeginDrawing(canvas, pieRenderPassData);

        drawingManager.drawPieSegments(getSegmentsCollection(),
                pieRenderPassData.segmentsStartAngles,
                pieRenderPassData.segmentsAngles,
                pieRenderPassData.segmentsCenters,
                pieRenderPassData.outerAngleSpacing,
                getSelectedSegmentOffset()
        );

        if (getDrawLabels())
        {
            drawingManager.drawLabels(getSegmentsCollection(),
                    pieRenderPassData.segmentsStartAngles,
                    pieRenderPassData.segmentsAngles,
                    center,
                    outerRadius * 0.7f,
                    getSelectedSegmentOffset()
            );
        }

        drawingManager.onEndDrawing();
    }

    @Override
    protected void internalUpdateRenderPassData(IPieDonutRenderPassData renderPassData)
    {
        // The base runs first because updatePassData reads the degreesPerValue and startAngle that
        // it fills in.
        super.internalUpdateRenderPassData(renderPassData);

        updatePassData((PieRenderPassData) renderPassData);
    }

    protected PieRenderableSeries(PieRenderPassData renderPassData, IPieChartHitProvider hitProvider)
    {
        super(renderPassData, hitProvider);
    }

    private float calculateAngleSpacing(float radius, float spacing)
    {
        // Returns degrees; a zero or negative radius returns 0 instead of dividing by it.
        return radius > 0 ? (float) Math.toDegrees(2f * Math.atan(spacing / radius)) : 0;
    }
}
