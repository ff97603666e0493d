// Stand-in for the IxveVio charting library (outside code, not served by any registry): TooltipPlacementHelper.
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;

final class TooltipPlacementHelper {
    private TooltipPlacementHelper() {
    }

    static PointF getMidPoint(float x0, float y0, float x1, float y1) {
        return new PointF((x0 + x1) / 2f, (y0 + y1) / 2f);
    }

    /** Moves the touch point off the finger: by the custom offset if given, else by offset dip toward the placement. */
    static void placeCursorPoint(PointF point, IDisplayMetricsTransformer transformer, PointF customPointOffset, Placement placement, float offset) {
        if (customPointOffset != null) {
            point.offset(customPointOffset.x, customPointOffset.y);
            return;
        }
        final float d = transformer != null ? transformer.transformFromDeviceIndependentPixels(offset) : offset;
        switch (placement) {
            case Top: point.offset(0, -d); break;
            case Bottom: point.offset(0, d); break;
            case Left: point.offset(-d, 0); break;
            case Right: point.offset(d, 0); break;
            case TopLeft: point.offset(-d, -d); break;
            case TopRight: point.offset(d, -d); break;
            case BottomLeft: point.offset(-d, d); break;
            case BottomRight: point.offset(d, d); break;
        }
    }
}
