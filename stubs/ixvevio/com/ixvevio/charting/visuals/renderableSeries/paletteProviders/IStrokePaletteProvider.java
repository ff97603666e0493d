// Stand-in for the IxveVio charting library (outside code, not served by any registry): IStrokePaletteProvider.
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

public interface IStrokePaletteProvider extends IPaletteProvider {
}
