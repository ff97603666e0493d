/*
 * Grows an XY series out of the viewport's bottom edge (y equal to its height) by moving each y
 * coordinate toward its saved original. The original y values are copied on attach and when data
 * changes mid-animation. discardTransformation writes them back.
 */
package com.ixvevio.charting.visuals.animations;

import android.util.Log;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.utility.Guard;

public class ScaleRenderPassDataTransformation extends BaseRenderPassDataTransformation<XyRenderPassData>
{
    private final FloatValues originalYCoords = new FloatValues();
    
    public ScaleRenderPassDataTransformation()
    {
        super(XyRenderPassData.class);
    }

    @Override
    protected void applyTransformation()
    {
        XyRenderPassData rpd = Guard.instanceOf(renderPassData, rpdType);
        
        float[] yCoords = rpd.yCoords.getItemsArray();
        // selected holds the viewport height, the y every point starts from.
        int selected = rpd.getViewportSize().height;
        
        float currentValue = getCurrentDelta();
        for (int i = 0; i < renderPassData.pointsCount(); i++)
        {
            // Each step moves a point by its full travel times this step's delta: height 400,
            // original y 100 and delta 0.25 subtract 75. Deltas summing to 1 from the start line
            // land on the original y.
            float difference = (selected - originalYCoords.get(i)) * currentValue;
            yCoords[i] -= difference;
        }
    }

    @Override
    protected void discardTransformation()
    {
        Log.d("Scale#discardTr", String.format("yCoord=%s", originalYCoords.get(0)));
        renderPassData.yCoords.clear();
        renderPassData.yCoords.add(originalYCoords.getItemsArray(), 0, originalYCoords.size());
    }

    @Override
    public void onAnimationStart(float animationValue)
    {
        super.onAnimationStart(animationValue);

        float height = renderPassData.getViewportSize().height;
        // Start line for all points: height 400 with animationValue 0 gives 400, and with 0.5
        // gives 200.
        float startValue = height - animationValue * height;
        final float[] yCoords = ((XyRenderPassData) renderPassData).yCoords.getItemsArray();
        
        for (int i = 0, count = renderPassData.pointsCount(); i < count; i++)
        {
            Log.d("TranslateY#START", String.format("BEFORE %s --- AFTER %s", yCoords[i], startValue));
            // Same as assigning startValue, so every point starts on one line.
            yCoords[i] += startValue - yCoords[i];
        }
    }

    @Override
    protected void onInternalRenderPassDataChanged()
    {
        Log.d("Scale#rpdChanged", String.format("currentValue %s", getCurrentTransformationValue()));
        int height = renderPassData.getViewportSize().height;
        float[] yCoords = ((XyRenderPassData) renderPassData).yCoords.getItemsArray();
        for (int i = 0, count = renderPassData.pointsCount(); i < count; i++)
        {
            // Places new data the current fraction of the way up from the bottom: height 400, y
            // 100 and value 0.6 give 400 - 180 = 220.
            float offset = (height - yCoords[i]) * getCurrentTransformationValue();
            Log.d("Scale#rpdChanged", String.format("BEFORE %s --- AFTER %s", yCoords[i], height - offset));
            yCoords[i] = height - offset;
        }
    }

    @Override
    protected void saveOriginalData()
    {
        // Copies only pointsCount values, so the snapshot matches the live point count.
        originalYCoords.clear();
        originalYCoords.add(renderPassData.yCoords.getItemsArray(), 0, renderPassData.pointsCount());
    }
}
