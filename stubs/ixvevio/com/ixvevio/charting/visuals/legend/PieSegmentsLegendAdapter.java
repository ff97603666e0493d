// Stand-in for the IxveVio charting library (outside code, not served by any registry): PieSegmentsLegendAdapter.
package com.ixvevio.charting.visuals.legend;

import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;

public class PieSegmentsLegendAdapter extends LegendAdapterBase<IPieSegment> {
    @Override
    protected CharSequence getTitle(IPieSegment item) {
        return item.getTitle();
    }
}
