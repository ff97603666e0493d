/*
 * Draws one series of a stacked column chart, passing both its own y coordinates and
 * prevSeriesYCoords to the drawing manager. Each draw pass is wrapped in the manager's beginDraw
 * and endDraw. It draws filled columns when a column is wider than one pixel and single lines
 * otherwise. Column width and horizontal placement are written into the current render pass data
 * from outside, through updateColumnPixelWidth and shiftColumnCenters. A visibility change marks
 * the data dirty, so the next update check recomputes it.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedColumnRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestStackedColumnPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedColumnHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class StackedColumnRenderableSeries extends BaseColumnRenderableSeries implements IStackedColumnRenderableSeries
{
    public StackedColumnRenderableSeries()
    {
        // Default wiring: stacked-column pass data with the matching hit-test and nearest-point
        // providers.
        this(new StackedColumnRenderPassData(), new StackedColumnHitProvider(), new NearestStackedColumnPointProvider());
    }

    /**
     * Nothing is drawn when either style is missing or when both are invisible; a visible stroke
     * with a hidden fill still draws.
     */
    private void drawStackedColumns(IAssetManager2D assetManager, ISeriesDrawingManager drawingManager, StackedColumnRenderPassData renderPassData)
    {
        PenStyle strokeStyle = getStrokeStyle();
        BrushStyle fillBrushStyle = getFillBrushStyle();

        if (strokeStyle == null || fillBrushStyle == null)
        {
            return;
        }

        if (!strokeStyle.isVisible() && !fillBrushStyle.isVisible())
        {
            return;
        }

        float strokeThickness = strokeStyle.thickness;
        float columnPixelWidth = renderPassData.columnPixelWidth;
        // Bar width leaves out the stroke thickness, e.g. a 12 px column with a 2 px stroke gives
        // a barWidth of 10.
        float barWidth = columnPixelWidth - strokeThickness;

        IPen2D pen = assetManager.createPen(strokeStyle);
        IBrush2D fillBrush = assetManager.createBrush(fillBrushStyle, getFillBrushMappingMode());

        IDrawingContext strokeContext = DrawingContexts.getColumnStrokeContext();
        IDrawingContext fillContext = DrawingContexts.getColumnFillContext();

        IPaletteProvider paletteProvider = getPaletteProvider();

        // With a palette provider, the brush and pen are each wrapped together with the asset
        // manager and passed along with the stroke and fill palette providers; without one, the
        // plain brush and pen are used for every column.
        if (paletteProvider != null)
        {
            IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);
            IFillPaletteProvider fillPaletteProvider = Guard.as(paletteProvider, IFillPaletteProvider.class);

            drawingManager.iterateStackedColumns(
                fillContext, new FillBrushWrapper(assetManager, fillBrush),
                strokeContext, new ServiceModule(assetManager, pen),
                renderPassData.xCoords, renderPassData.yCoords, renderPassData.prevSeriesYCoords,
                strokePaletteProvider, fillPaletteProvider,
                barWidth
            );
        }
        else
        {
            drawingManager.iterateStackedColumns(
                fillContext, fillBrush,
                strokeContext, pen,
                renderPassData.xCoords, renderPassData.yCoords, renderPassData.prevSeriesYCoords,
                barWidth
            );
        }
    }

    @Override
    public IDataSeries getFirstDataSeries()
    {
        // Single-series implementation: the first data series and first render pass data are this
        // series' own.
        return getDataSeries();
    }

    @Override
    public ISeriesRenderPassData getFirstRenderPassData()
    {
        return getCurrentRenderPassData();
    }

    @Override
    public final boolean hasValidRenderPassData()
    {
        return getCurrentRenderPassData().isValid();
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData)
    {
        ISeriesDrawingManager seriesDrawingManager = getServices().getService(ISeriesDrawingManager.class);
        StackedColumnRenderPassData stackedRenderPassData = (StackedColumnRenderPassData) renderPassData;

        seriesDrawingManager.beginDraw(renderContext, renderPassData);

        // A width of 1 px or less falls back to lines, e.g. 0.8 px draws lines and 1.5 px draws
        // columns.
        if (stackedRenderPassData.columnPixelWidth > 1)
        {
            drawStackedColumns(assetManager, seriesDrawingManager, stackedRenderPassData);
        }
        else
        {
            drawStackedColumnsAsLines(assetManager, seriesDrawingManager, stackedRenderPassData);
        }

        // Closes the pass opened by beginDraw on both branches.
        seriesDrawingManager.endDraw();
    }

    @Override
    protected void internalUpdateRenderPassData(ISeriesRenderPassData renderPassData, IDataSeries<?, ?> currentDataSeries, ResamplingMode mode, IPointResamplerFactory pointResamplerFactory) throws Exception
    {
        super.internalUpdateRenderPassData(renderPassData, currentDataSeries, mode, pointResamplerFactory);

        ((StackedSeriesRenderPassData) renderPassData).strokeThickness = getStrokeStyle().thickness;

        // Stroke thickness is copied into the pass data after the base update. Clearing the dirty
        // flag here ends the forced recompute requested by a visibility change.
        this.renderPassDataDirty = false;
    }

    @Override
    protected boolean isUpdateOfRenderPassDataRequired(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator, Size viewportSize)
    {
        // A visibility toggle forces recalculation even when the axes and viewport are unchanged.
        return super.isUpdateOfRenderPassDataRequired(xCalculator, yCalculator, viewportSize) || renderPassDataDirty;
    }

    @Override
    public boolean isUpdateOfStackedRenderPassDataRequired(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator, Size viewportSize)
    {
        return isUpdateOfRenderPassDataRequired(xCalculator, yCalculator, viewportSize);
    }

    @Override
    public final void shiftColumnCenters(int[] groupIndices, int[] seriesIndices, float columnWidth, float columnSpacing)
    {
        // Rewrites the current x coordinates in place; groupIndices and seriesIndices must have at
        // least as many entries as xCoords, since both are read index by index.
        StackedColumnRenderPassData data = (StackedColumnRenderPassData) getCurrentRenderPassData();

        FloatValues xCoords = data.xCoords;

        final int size = xCoords.size();
        final float[] xCoordsValues = xCoords.getItemsArray();
        for (int i = 0; i < size; i++)
        {
            // groupIndices[i] is passed as the seriesCount argument and seriesIndices[i] as
            // seriesIndex.
            xCoordsValues[i] = computeShiftedCenter(xCoordsValues[i], seriesIndices[i], groupIndices[i], columnWidth, columnSpacing);
        }
    }

    /**
     * Places a column within seriesCount columns centred on originalCenter. It backs off half of
     * the total widths and gaps, then steps right by seriesIndex slots plus half a width. E.g.
     * with center 100, width 10, spacing 4 and count 2, index 0 gives 100-10-2+0+5=93 and index 1
     * gives 100-10-2+14+5=107, leaving a 4 px gap between the bars.
     */
    private static float computeShiftedCenter(double originalCenter, int seriesIndex, int seriesCount, float pixelColumnWidth, float pixelColumnSpace)
    {
        return (float) (originalCenter - seriesCount * pixelColumnWidth / 2.0f - (seriesCount - 1) * pixelColumnSpace / 2.0f + seriesIndex * (pixelColumnSpace + pixelColumnWidth) + pixelColumnWidth * 0.5);
    }


    @Override
    public void updateColumnPixelWidth(float columnPixelWidth)
    {
        StackedColumnRenderPassData renderPassData = (StackedColumnRenderPassData) getCurrentRenderPassData();
        // Only the current pass data changes; internalDraw reads this width to choose between
        // columns and lines and to size the bars.
        renderPassData.columnPixelWidth = columnPixelWidth;
    }

    protected StackedColumnRenderableSeries(StackedColumnRenderPassData currentRenderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider)
    {
        super(currentRenderPassData, hitProvider, nearestPointProvider);

        // Any visibility change sets the dirty flag, so the next isUpdateOfRenderPassDataRequired
        // check returns true.
        addIsVisibleChangeListener(new RenderableSeriesChangeListener()
        {
            @Override
            public void onRenderableSeriesChanged(IRenderableSeries renderableSeries)
            {
                renderPassDataDirty = true;
            }
        });
    }

    /**
     * Thin-column path: only the stroke is used, and nothing is drawn when it is null or
     * invisible.
     */
    private void drawStackedColumnsAsLines(
        IAssetManager2D assetManager, ISeriesDrawingManager drawingManager, StackedColumnRenderPassData renderPassData
    )
    {
        PenStyle strokeStyle = getStrokeStyle();

        if (strokeStyle != null && strokeStyle.isVisible())
        {
            // Create the Pen
            IPen2D pen = assetManager.createPen(strokeStyle);

            IDrawingContext drawingContext = DrawingContexts.getColumnLinesContext();

            IPaletteProvider paletteProvider = getPaletteProvider();

            // The palette path passes a wrapped pen and only the stroke palette provider, since
            // lines have no fill.
            if (paletteProvider != null)
            {
                IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);
                drawingManager.iterateStackedColumnsAsLines(
                    drawingContext, new ServiceModule(assetManager, pen), renderPassData.xCoords, renderPassData.yCoords, renderPassData.prevSeriesYCoords,
                    strokePaletteProvider
                );
            }
            else
            {
                drawingManager.iterateStackedColumnsAsLines(
                    drawingContext, pen, renderPassData.xCoords, renderPassData.yCoords, renderPassData.prevSeriesYCoords
                );
            }

        }
    }

    /**
     * Volatile so that a write from the visibility listener is seen by the render-pass check on
     * whatever thread that check runs.
     */
    private volatile boolean renderPassDataDirty;
}
