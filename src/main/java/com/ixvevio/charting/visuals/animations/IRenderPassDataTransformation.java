/*
 * Contract for a transformation that rewrites attached render pass data in step with an
 * animation's progress value.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.core.framework.IAttachable;

public interface IRenderPassDataTransformation extends IAttachable
{
    void transform();

    void setCurrentValue(float currentValue);

    void onAnimationStart(float animationValue);

    void onAnimationEnd();

    void onRenderPassDataChanged();
}
