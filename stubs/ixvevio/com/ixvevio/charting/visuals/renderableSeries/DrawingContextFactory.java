// Stand-in for the IxveVio charting library (outside code, not served by any registry): DrawingContextFactory.
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;

final class DrawingContextFactory {
    private static final IDrawingContext POINT_MARKERS = new IDrawingContext() { };

    private DrawingContextFactory() {
    }

    static IDrawingContext createContext(IAssetManager2D assetManager, IPointMarker pointMarker) {
        return POINT_MARKERS;
    }
}
