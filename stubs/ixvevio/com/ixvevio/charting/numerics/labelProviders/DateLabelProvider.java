// Stand-in for the IxveVio charting library (outside code, not served by any registry): DateLabelProvider.
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.DateAxis;

public class DateLabelProvider extends FormatterLabelProviderBase<DateAxis> {
    public DateLabelProvider() {
        super(DateAxis.class, new DateLabelFormatter());
    }
}
