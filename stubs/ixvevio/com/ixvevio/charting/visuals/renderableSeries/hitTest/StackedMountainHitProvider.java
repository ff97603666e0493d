// Stand-in for the IxveVio charting library (outside code, not served by any registry): StackedMountainHitProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

public class StackedMountainHitProvider extends PointProviderHitBase {
}
