// Stand-in for the IxveVio charting library (outside code, not served by any registry): IxveVioLegend.
package com.ixvevio.charting.visuals.legend;

import android.content.Context;
import android.database.DataSetObserver;
import android.widget.LinearLayout;

/** Lists the items of its adapter. */
public class IxveVioLegend extends LinearLayout {
    private LegendAdapterBase<?> adapter;
    private int theme;
    private boolean showCheckboxes, showSeriesMarkers = true;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public IxveVioLegend(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final void setAdapter(LegendAdapterBase<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (adapter != null) for (int i = 0; i < adapter.getCount(); i++) addView(adapter.getView(i, null, this));
    }

    public final void setTheme(int theme) {
        this.theme = theme;
    }

    public final void setLegendOrientation(int orientation) {
        setOrientation(orientation);
    }

    public final void setShowCheckboxes(boolean showCheckboxes) {
        this.showCheckboxes = showCheckboxes;
    }

    public final void setShowSeriesMarkers(boolean showSeriesMarkers) {
        this.showSeriesMarkers = showSeriesMarkers;
    }
}
