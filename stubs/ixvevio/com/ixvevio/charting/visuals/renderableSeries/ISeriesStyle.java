// Stand-in for the IxveVio charting library (outside code, not served by any registry): ISeriesStyle.
package com.ixvevio.charting.visuals.renderableSeries;

public interface ISeriesStyle extends IStyle<IRenderableSeries> {
}
