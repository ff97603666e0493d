// Stand-in for the IxveVio charting library (outside code, not served by any registry): ZoomExtentsModifier.
package com.ixvevio.charting.modifiers;

import android.view.MotionEvent;
import com.ixvevio.charting.visuals.IIxveVioSurface;

/** Zooms the surface to its data extents on a double tap. */
public class ZoomExtentsModifier extends GestureModifierBase {
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        final IIxveVioSurface surface = getParentSurface();
        if (surface == null) return false;
        surface.zoomExtents();
        return true;
    }
}
