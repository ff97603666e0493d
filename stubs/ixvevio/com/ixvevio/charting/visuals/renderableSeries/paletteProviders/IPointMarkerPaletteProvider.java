// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPointMarkerPaletteProvider.
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

public interface IPointMarkerPaletteProvider extends IPaletteProvider {
}
