// Stand-in for the IxveVio charting library (outside code, not served by any registry): RenderPassState.
package com.ixvevio.charting.visuals.rendering;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.common.Size;
import java.util.HashSet;

/** What one render pass knows: the viewport size and the axes whose data range changed. */
public final class RenderPassState {
    private final Size viewportSize = new Size();
    private final HashSet<IAxisCore> axesWithChangedDataRange = new HashSet<>();

    public Size getViewportSize() {
        return viewportSize;
    }

    public void setViewportSize(int width, int height) {
        viewportSize.set(width, height);
    }

    public void notifyDataRangeChanged(IAxisCore axis) {
        if (axis != null) axesWithChangedDataRange.add(axis);
    }

    public void clear() {
        axesWithChangedDataRange.clear();
    }
}
