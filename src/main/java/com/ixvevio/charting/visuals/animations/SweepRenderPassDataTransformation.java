/*
 * Reveals an XY series from its first point onward by cutting the x coordinate list to a fraction
 * of its saved size as progress grows. Both coordinate lists are saved on attach and written back
 * in full on discard.
 */
package com.ixvevio.charting.visuals.animations;

import android.util.Log;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SweepRenderPassDataTransformation extends BaseRenderPassDataTransformation<XyRenderPassData>
{
    private final FloatValues originalXCoords = new FloatValues();
    private final FloatValues originalYCoords = new FloatValues();

    public SweepRenderPassDataTransformation()
    {
        super(XyRenderPassData.class);
    }

    @Override
    protected void applyTransformation()
    {
        float seriesValue = getCurrentTransformationValue();
        Log.d("Sweep#applyTr", String.format("xSize=%s; ySize=%s; currentValue=%s", originalXCoords.size(), originalYCoords.size(), seriesValue));
        // Uses the absolute progress, not a delta: 200 saved points at 0.35 keep 70, and the int
        // cast truncates toward zero.
        renderPassData.xCoords.setSize((int) (originalXCoords.size() * seriesValue));
    }

    @Override
    protected void discardTransformation()
    {
        // Restoring both lists also undoes the shortened x size.
        renderPassData.xCoords.clear();
        renderPassData.yCoords.clear();
        renderPassData.xCoords.add(originalXCoords.getItemsArray(), 0, originalXCoords.size());
        renderPassData.yCoords.add(originalYCoords.getItemsArray(), 0, originalYCoords.size());
    }

    @Override
    protected void onInternalRenderPassDataChanged()
    {
        // New data is cut the same way, after saveOriginalData has captured its full size.
        applyTransformation();
    }

    @Override
    protected void saveOriginalData()
    {
        originalXCoords.clear();
        originalYCoords.clear();
        originalXCoords.add(renderPassData.xCoords.getItemsArray(), 0, renderPassData.pointsCount());
        originalYCoords.add(renderPassData.yCoords.getItemsArray(), 0, renderPassData.pointsCount());
    }
}
