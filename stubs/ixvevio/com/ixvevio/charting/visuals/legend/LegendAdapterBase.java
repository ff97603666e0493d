// Stand-in for the IxveVio charting library (outside code, not served by any registry): LegendAdapterBase.
package com.ixvevio.charting.visuals.legend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import java.util.ArrayList;

/** The items a legend lists. */
public abstract class LegendAdapterBase<T> extends BaseAdapter {
    private ArrayList<T> dataSet = new ArrayList<>();

    public final ArrayList<T> getDataSet() {
        return dataSet;
    }

    public final void setDataSet(ArrayList<T> dataSet) {
        this.dataSet = dataSet != null ? dataSet : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public final void notifyDataSetUpdated() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public T getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(getTitle(getItem(position)));
        return view;
    }

    protected abstract CharSequence getTitle(T item);
}
