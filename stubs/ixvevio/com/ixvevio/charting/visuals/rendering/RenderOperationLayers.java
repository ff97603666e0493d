// Stand-in for the IxveVio charting library (outside code, not served by any registry): RenderOperationLayers.
package com.ixvevio.charting.visuals.rendering;

public enum RenderOperationLayers {
    AxisBands, AxisMinorGridlines, AxisMajorGridlines
}
