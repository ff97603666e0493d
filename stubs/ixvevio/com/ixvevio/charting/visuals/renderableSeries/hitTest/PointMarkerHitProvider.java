// Stand-in for the IxveVio charting library (outside code, not served by any registry): PointMarkerHitProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

public class PointMarkerHitProvider extends PointProviderHitBase {
}
