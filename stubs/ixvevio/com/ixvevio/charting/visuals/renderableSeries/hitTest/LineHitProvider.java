// Stand-in for the IxveVio charting library (outside code, not served by any registry): LineHitProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

public class LineHitProvider extends PointProviderHitBase {
}
