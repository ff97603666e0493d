/*
 * Animates a series by rewriting its render pass data in place, driven by a float progress value.
 * attachTo gets the series from the service container, checks its current data against rpdType and
 * has the subclass snapshot the original data. detach restores that data and drops the references.
 * During an animation, setCurrentValue moves the progress, and getCurrentDelta lets subclasses
 * apply only the change since their last step.
 */
package com.ixvevio.charting.visuals.animations;

import android.util.Log;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.Guard;

public abstract class BaseRenderPassDataTransformation<TRenderPassData extends ISeriesRenderPassData> implements IRenderPassDataTransformation
{
    /**
     * The series' current render pass data is checked against this type in attachTo.
     */
    protected final Class<TRenderPassData> rpdType;

    protected IRenderableSeries series;
    protected TRenderPassData renderPassData;
    
    private boolean attached;
    private boolean animating;
    private float currentValue;
    /**
     * Progress at the last getCurrentDelta call, so the deltas returned add up to the total
     * progress.
     */
    private float previousValue;
    
    protected BaseRenderPassDataTransformation(Class<TRenderPassData> rpdType)
    {
        this.rpdType = rpdType;
    }

    protected abstract void saveOriginalData();

    protected abstract void applyTransformation();

    protected abstract void onInternalRenderPassDataChanged();

    protected abstract void discardTransformation();

    @Override
    public void transform()
    {
        if (attached)
        {
            applyTransformation();
        }
    }

    @Override
    public void setCurrentValue(float revealValue)
    {
        currentValue = revealValue;
    }

    /**
     * Returns the change since the previous call and records the current value, so each delta is
     * used once: previous 0.3 and current 0.5 give 0.2, and an immediate second call gives 0.
     */
    public float getCurrentDelta()
    {
        float delta = currentValue - previousValue;
        previousValue = currentValue;
        return delta;
    }

    public float getCurrentTransformationValue()
    {
        return currentValue;
    }

    @Override
    public void attachTo(IServiceContainer services)
    {
        this.series = services.getService(IRenderableSeries.class);
        this.renderPassData = Guard.instanceOf(series.getCurrentRenderPassData(), rpdType);

        this.attached = true;
        Log.d(getClass().getName() + "#attachTo", "attached");
        saveOriginalData();
    }
    
    @Override
    public void detach()
    {
        // Restores the saved data before the references are cleared, since subclasses read
        // renderPassData to do it.
        discardTransformation();

        Log.d("BaseTransform.detach", "detached");
        
        this.series = null;
        this.renderPassData = null;
        this.attached = false;
    }

    @Override
    public final boolean isAttached()
    {
        return attached;
    }

    @Override
    public void onAnimationStart(float animationValue)
    {
        this.currentValue = animationValue;
        animating = true;
        if (attached)
        {
            applyTransformation();
        }
    }

    @Override
    public void onAnimationEnd()
    {
        animating = false;
        if (attached)
        {
            // Zeroing both values makes the next animation's deltas count from 0.
            currentValue = 0f;
            previousValue = 0f;
        }
    }

    @Override
    public void onRenderPassDataChanged()
    {
        // New data is only re-saved and adjusted while an animation runs.
        if (attached && animating)
        {
            saveOriginalData();
            onInternalRenderPassDataChanged();
        }
    }
}
