// Stand-in for the IxveVio charting library (outside code, not served by any registry): AnnotationSurfaceEnum.
package com.ixvevio.charting.visuals.annotations;

public enum AnnotationSurfaceEnum {
    AboveChart, BelowChart, XAxis, YAxis
}
