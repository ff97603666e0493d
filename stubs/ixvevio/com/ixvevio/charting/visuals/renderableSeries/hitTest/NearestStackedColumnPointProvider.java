// Stand-in for the IxveVio charting library (outside code, not served by any registry): NearestStackedColumnPointProvider.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

public class NearestStackedColumnPointProvider extends NearestXyPointProvider {
}
