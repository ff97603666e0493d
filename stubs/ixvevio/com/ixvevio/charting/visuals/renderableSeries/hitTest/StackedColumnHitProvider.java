// Stand-in for the IxveVio charting library (outside code, not served by any registry): StackedColumnHitProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

public class StackedColumnHitProvider extends PointProviderHitBase {
}
