// Stand-in for the IxveVio charting library (outside code, not served by any registry): ChartRenderSurface.
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import com.ixvevio.charting.model.PieRenderableSeriesCollection;

/** The view a pie surface renders into; onDraw draws the series, which skip drawing without a licence. */
class ChartRenderSurface extends View {
    private final ISciPieChartSurface surface;

    ChartRenderSurface(Context context, ISciPieChartSurface surface) {
        super(context);
        this.surface = surface;
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final PieRenderableSeriesCollection series = surface.getRenderableSeries();
        if (series != null) for (int i = 0; i < series.size(); i++) series.get(i).onDraw(canvas);
    }
}
