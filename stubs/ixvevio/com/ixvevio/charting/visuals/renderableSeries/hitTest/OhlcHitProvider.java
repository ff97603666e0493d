// Stand-in for the IxveVio charting library (outside code, not served by any registry): OhlcHitProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

public class OhlcHitProvider extends PointProviderHitBase {
}
