// Stand-in for the IxveVio charting library (outside code, not served by any registry): SeriesInfoLegendAdapter.
package com.ixvevio.charting.visuals.legend;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;

public class SeriesInfoLegendAdapter extends LegendAdapterBase<SeriesInfo> {
    @Override
    protected CharSequence getTitle(SeriesInfo item) {
        return item.renderableSeries.getClass().getSimpleName();
    }
}
