/*
 * Draws one layer of a stacked mountain chart. iterateBandArea gets both prevSeriesYCoords and
 * this series' y coordinates, the outline follows its own y coordinates, and point markers are
 * drawn last. Before drawing, internalUpdate copies the digital-line flag into the render pass
 * data and sets closeGaps to false, and internalDraw reads both back from there. A visibility
 * change marks the render pass data dirty, so the next update check forces a rebuild.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedMountainRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedMountainHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.common.Size;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class StackedMountainRenderableSeries extends BaseMountainRenderableSeries implements IStackedRenderableSeries
{
    public StackedMountainRenderableSeries()
    {
        // Default wiring uses the stacked-mountain hit provider with the generic xy nearest-point
        // provider.
        this(
            new StackedMountainRenderPassData(), new StackedMountainHitProvider(),
            new NearestXyPointProvider()
        );
    }

    @Override
    public final boolean hasValidRenderPassData()
    {
        return getCurrentRenderPassData().isValid();
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData)
    {
        PenStyle strokeStyle = getStrokeStyle();
        BrushStyle areaBrushStyle = getAreaStyle();

        // Drawing is skipped only when neither the stroke nor the area is present and visible; if
        // either one is, both the band pass and the line pass below run.
        if ((strokeStyle == null || !strokeStyle.isVisible()) && (areaBrushStyle == null || !areaBrushStyle.isVisible()))
        {
            return;
        }

        StackedMountainRenderPassData stackedRenderPassData = (StackedMountainRenderPassData) renderPassData;

        ISeriesDrawingManager seriesDrawingManager = getServices().getService(ISeriesDrawingManager.class);
        seriesDrawingManager.beginDraw(renderContext, stackedRenderPassData);

        IDrawingContext bandContext = DrawingContexts.getBandAreaContext();
        // The same area brush is passed for both brush arguments of iterateBandArea, and its last
        // argument is fixed at false.
        IBrush2D areaBrush2D = assetManager.createBrush(areaBrushStyle);

        boolean digitalLine = stackedRenderPassData.isDigitalLine;
        boolean closeGaps = stackedRenderPassData.closeGaps;
        IPaletteProvider paletteProvider = getPaletteProvider();

        seriesDrawingManager.iterateBandArea(
            bandContext, areaBrush2D, areaBrush2D,
            stackedRenderPassData.xCoords, stackedRenderPassData.yCoords, stackedRenderPassData.prevSeriesYCoords,
            digitalLine, closeGaps, false
        );

        // Lines are drawn after the band, so the outline is painted over the fill.
        IDrawingContext lineContext = DrawingContexts.getLinesContext();
        IPen2D strokePen2D = assetManager.createPen(strokeStyle);

        // Palette colouring is used only when the provider implements IStrokePaletteProvider; any
        // other provider, or none, gets the plain pen.
        if (paletteProvider instanceof IStrokePaletteProvider)
        {
            IStrokePaletteProvider strokePaletteProvider = (IStrokePaletteProvider) paletteProvider;
            seriesDrawingManager.iterateLines(lineContext, new ServiceModule(assetManager, strokePen2D), stackedRenderPassData.xCoords, stackedRenderPassData.yCoords, strokePaletteProvider, digitalLine, closeGaps);
        }
        else
        {
            seriesDrawingManager.iterateLines(lineContext, strokePen2D, stackedRenderPassData.xCoords, stackedRenderPassData.yCoords, digitalLine, closeGaps);
        }

        // Markers are drawn after endDraw has closed the drawing manager's pass, directly on the
        // render context.
        seriesDrawingManager.endDraw();
        drawPointMarkers(renderContext, assetManager, stackedRenderPassData.xCoords, stackedRenderPassData.yCoords);
    }

    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState)
    {
        super.internalUpdate(assetManager, renderPassState);

        StackedMountainRenderPassData currentRenderPassData = (StackedMountainRenderPassData) getCurrentRenderPassData();
        // The flags internalDraw reads are refreshed on every update; closeGaps is always false
        // for this series.
        currentRenderPassData.isDigitalLine = this.isDigitalLine();
        currentRenderPassData.closeGaps = false;
    }

    @Override
    protected void internalUpdateRenderPassData(ISeriesRenderPassData renderPassData, IDataSeries<?, ?> currentDataSeries, ResamplingMode resamplingMode, IPointResamplerFactory pointResamplerFactory) throws Exception
    {
        super.internalUpdateRenderPassData(renderPassData, currentDataSeries, resamplingMode, pointResamplerFactory);
        // Clears the flag set by the visibility listener once the data has been rebuilt.
        this.renderPassDataDirty = false;
    }

    @Override
    protected boolean isUpdateOfRenderPassDataRequired(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator, Size viewportSize)
    {
        // True when the base class needs new data or the series' visibility has changed since the
        // last rebuild.
        return super.isUpdateOfRenderPassDataRequired(xCalculator, yCalculator, viewportSize) ||
            this.renderPassDataDirty;
    }

    @Override
    public boolean isUpdateOfStackedRenderPassDataRequired(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator, Size viewportSize)
    {
        return isUpdateOfRenderPassDataRequired(xCalculator, yCalculator, viewportSize);
    }

    protected StackedMountainRenderableSeries(StackedMountainRenderPassData currentRenderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider)
    {
        super(currentRenderPassData, hitProvider, nearestPointProvider);

        // Any visibility change forces the next render pass data update.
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
     * Volatile so the listener's write is seen by the update check.
     */
    private volatile boolean renderPassDataDirty;
}
