// Stand-in for the IxveVio charting library (outside code, not served by any registry): IStyle.
package com.ixvevio.charting.visuals.renderableSeries;

public interface IStyle<T> {
    void applyStyle(T target);
    void discardStyle(T target);
}
