/*
 * Draws a scatter series made only of point markers, placed at the x and y screen coordinates of
 * its render pass data. The default constructor wires in a point-marker hit provider and a
 * nearest-point provider. Resampling defaults to None, and the series color comes from the point
 * marker's fill.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

public class XyScatterRenderableSeries extends XyRenderableSeriesBase
{
	public XyScatterRenderableSeries()
	{
		this(new XyRenderPassData(), new PointMarkerHitProvider(), new NearestXyPointProvider());
	}

	/**
	 * Subclasses can pass their own render pass data, hit provider and nearest-point provider
	 * here.
	 */
	protected XyScatterRenderableSeries(XyRenderPassData xyRenderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider)
	{
		super(xyRenderPassData, hitProvider, nearestPointProvider);

		// Sets None through setWeakValue, unlike the setStrongValue calls that public setters use
		// elsewhere.
		resamplingModeProperty.setWeakValue(ResamplingMode.None);
	}

	@Override
	public int getSeriesColor()
	{
		IPointMarker pointMarker = getPointMarker();
		BrushStyle pointMarkerFillBrushStyle = pointMarker != null ? pointMarker.getFillStyle() : null;

		// Returns -1 when there is no point marker or the marker has no fill style.
		return pointMarkerFillBrushStyle != null ? pointMarkerFillBrushStyle.getColor() : -1;
	}
	
	@Override
	protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData)
	{
		// The cast requires that the render pass data is an XyRenderPassData, as passed to the
		// constructor.
		XyRenderPassData xyRenderPassData = (XyRenderPassData) renderPassData;
		drawPointMarkers(renderContext, assetManager, xyRenderPassData.xCoords, xyRenderPassData.yCoords);
	}
}
