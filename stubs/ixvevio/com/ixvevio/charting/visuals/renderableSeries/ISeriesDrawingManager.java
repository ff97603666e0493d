// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISeriesDrawingManager.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPointMarkerPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;

public interface ISeriesDrawingManager {
    void beginDraw(IRenderContext2D renderContext, ISeriesRenderPassData renderPassData);
    void endDraw();
    void iteratePoints(IDrawingContext context, PointMarkerStyle style, FloatValues x, FloatValues y);
    void iteratePoints(IDrawingContext context, PointMarkerAdapter adapter, FloatValues x, FloatValues y, IPointMarkerPaletteProvider paletteProvider);
    void iterateLines(IDrawingContext context, IPen2D pen, FloatValues x, FloatValues y, boolean digitalLine, boolean closeGaps);
    void iterateLines(IDrawingContext context, ServiceModule penManager, FloatValues x, FloatValues y, IStrokePaletteProvider paletteProvider, boolean digitalLine, boolean closeGaps);
    void iterateBandArea(IDrawingContext context, IBrush2D brush1, IBrush2D brush2, FloatValues x, FloatValues y, FloatValues y1, boolean digitalLine, boolean closeGaps, boolean isFlipped);
    void iterateStackedColumns(IDrawingContext fillContext, IBrush2D fillBrush, IDrawingContext strokeContext, IPen2D pen, FloatValues x, FloatValues y, FloatValues prevY, float barWidth);
    void iterateStackedColumns(IDrawingContext fillContext, FillBrushWrapper brushManager, IDrawingContext strokeContext, ServiceModule penManager, FloatValues x, FloatValues y, FloatValues prevY, IStrokePaletteProvider strokePaletteProvider, IFillPaletteProvider fillPaletteProvider, float barWidth);
    void iterateStackedColumnsAsLines(IDrawingContext context, IPen2D pen, FloatValues x, FloatValues y, FloatValues prevY);
    void iterateStackedColumnsAsLines(IDrawingContext context, ServiceModule penManager, FloatValues x, FloatValues y, FloatValues prevY, IStrokePaletteProvider paletteProvider);
}
