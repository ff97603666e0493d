// Stand-in for the IxveVio charting library (outside code, not served by any registry): IFillPaletteProvider.
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

public interface IFillPaletteProvider extends IPaletteProvider {
}
