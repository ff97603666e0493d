// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieDonutDrawingManagerBase.
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.ixvevio.charting.visuals.renderableSeries.data.PieDonutRenderPassDataBase;
import com.ixvevio.core.model.FloatValues;
import java.util.List;

/** Holds the canvas and scratch objects while a pie or donut series draws. */
public abstract class PieDonutDrawingManagerBase<T extends PieDonutRenderPassDataBase> implements IPieDonutDrawingManager<T> {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Path pathBuffer = new Path();
    protected final RectF outerPieRect = new RectF();
    protected final RectF piePaintRect = new RectF();
    protected Canvas canvas;
    protected T renderPassData;

    @Override
    public void onBeginDrawing(Canvas canvas, T renderPassData) {
        this.canvas = canvas;
        this.renderPassData = renderPassData;
        final float r = renderPassData.outerRadius;
        outerPieRect.set(renderPassData.center.x - r, renderPassData.center.y - r, renderPassData.center.x + r, renderPassData.center.y + r);
        piePaintRect.set(outerPieRect);
    }

    @Override
    public void drawLabels(List<IPieSegment> segments, FloatValues segmentsStartAngles, FloatValues segmentsAngles, PointF center, float labelRadius, float selectedSegmentOffset) {
        for (int i = 0; i < segmentsStartAngles.size(); i++) {
            final IPieSegment segment = segments.get(i);
            final String title = segment.getTitle();
            if (title == null || segment.getTitleStyle() == null) continue;
            final double angle = Math.toRadians(segmentsStartAngles.get(i) + segmentsAngles.get(i) / 2);
            segment.getTitleStyle().initPaint(paint);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, (float) (center.x + labelRadius * Math.cos(angle)), (float) (center.y + labelRadius * Math.sin(angle)), paint);
            paint.reset();
        }
    }

    @Override
    public void onEndDrawing() {
        canvas = null;
        renderPassData = null;
    }
}
