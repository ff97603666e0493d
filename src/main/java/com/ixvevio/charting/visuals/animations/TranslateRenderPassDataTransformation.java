/*
 * Slides an XY series into place along one axis by shifting only its x or only its y coordinates,
 * as chosen by direction. onAnimationStart pushes all points out by offset. Each transform then
 * moves them back by offset times the progress delta, so deltas summing to 1 return them to their
 * saved positions. New data that arrives mid-animation is placed at the displacement for the
 * current progress, and discard writes the saved coordinates back.
 */
package com.ixvevio.charting.visuals.animations;

import android.util.Log;

import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateRenderPassDataTransformation extends BaseRenderPassDataTransformation<XyRenderPassData>
{
    private final FloatValues originalCoords = new FloatValues();

    /**
     * XDirection selects xCoords; any other value selects yCoords.
     */
    private final Direction2D direction;
    /**
     * Distance in coordinate units that the points start away from their saved positions.
     */
    private final float offset;

    public TranslateRenderPassDataTransformation(Direction2D direction, float offset)
    {
        super(XyRenderPassData.class);
        this.direction = direction;
        this.offset = offset;
    }

    private FloatValues getDirectionCoords()
    {
        return direction == Direction2D.XDirection ? renderPassData.xCoords : renderPassData.yCoords;
    }

    @Override
    protected void applyTransformation()
    {
        float currentValue = getCurrentDelta();
        // X moves by -offset and Y by +offset per unit of delta: offset 50 and delta 0.2 move X by
        // -10 or Y by +10.
        float offset = (direction == Direction2D.XDirection ? -this.offset : this.offset) * currentValue;

        float[] coords = getDirectionCoords().getItemsArray();
        for (int i = 0; i < renderPassData.pointsCount(); i++)
        {
            coords[i] += offset;
        }
    }

    @Override
    protected void discardTransformation()
    {
        FloatValues directionCoords = getDirectionCoords();
        directionCoords.clear();
        directionCoords.add(originalCoords.getItemsArray(), 0, originalCoords.size());
    }

    @Override
    public void onAnimationStart(float animationValue)
    {
        super.onAnimationStart(animationValue);

        // The start displacement is opposite in sign to the per-step moves: X is pushed by +offset
        // and Y by -offset.
        float startValue = direction == Direction2D.XDirection ? offset : -offset;
        final float[] coords = getDirectionCoords().getItemsArray();

        for (int i = 0, count = renderPassData.pointsCount(); i < count; i++)
        {
            Log.d("TranslateY#START", String.format("BEFORE %s --- AFTER %s", coords[i], coords[i] + startValue));
            coords[i] += startValue;
        }
    }

    @Override
    protected void onInternalRenderPassDataChanged()
    {
        Log.d("TranslateY#internalRpd", String.format("currentValue %s", getCurrentTransformationValue()));
        // For new data, X is shifted up and Y down by offset times (1 minus value).
        // For example, offset 50 and value 0.4 add 30 to X, or subtract 30 from Y.
        float offset = direction == Direction2D.XDirection ? this.offset * getCurrentTransformationValue() - this.offset : this.offset - this.offset * getCurrentTransformationValue();
        float[] coords = getDirectionCoords().getItemsArray();
        for (int i = 0; i < renderPassData.pointsCount(); i++)
        {
            Log.d("TranslateY#internalRpd", String.format("BEFORE %s --- AFTER %s", coords[i], coords[i] - offset));
            coords[i] -= offset;
        }
    }

    @Override
    protected void saveOriginalData()
    {
        // Only the coordinates along the animated axis are saved and restored.
        FloatValues currentCoords = getDirectionCoords();
        originalCoords.clear();
        originalCoords.add(currentCoords.getItemsArray(), 0, renderPassData.pointsCount());
    }
}
