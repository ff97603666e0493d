/*
 * Drives the chart-type dropdown: it fills the spinner's menu list with the three chart types,
 * shows the chosen type's icon in the collapsed spinner, and reports changes to a listener. A tap
 * on a row, or a call to selectType, goes through selectItem, which hides the menu, stores the new
 * type, swaps the icon and redraws the list so the check mark moves. The listener hears only real
 * changes; the starting MOUNTAIN selection is not reported.
 */
package com.solritra.broker.modules.trading.charts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.views.CheckedRobotoTextView;
import com.solritra.broker.views.Spinner;
import com.solritra.tournaments.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChartsSpinnerController {
    private final Spinner spinner;

    private final List<ChartTypeItem> items;
    private final RootMenuAdapter menuAdapter;
    private ChartTypeListener listener;

    private ChartType selectedType;
    @BindView(R.id.icon) ImageView collapsedIcon;

    /**
     * Maps every ChartType to its collapsed-spinner drawable; a type missing here would unbox null
     * and throw when selected.
     */
    private static final HashMap<ChartType, Integer> CHART_ICONS = new HashMap<ChartType, Integer>() {
        {
            put(ChartType.MOUNTAIN, R.drawable.ic_line_chart_black_24dp);
            put(ChartType.CANDLE_STICK, R.drawable.ic_candlestick_chart_black_24dp);
            put(ChartType.BAR, R.drawable.ic_bars_grey_24dp);
        }
    };

    ChartsSpinnerController(Spinner spinner, ChartTypeListener listener) {
        this.spinner = spinner;
        final Context context = spinner.getContext();
        this.listener = listener;

        // Must run before collapsedIcon is used below, since that field is null until bound from
        // the spinner's view tree.
        ButterKnife.bind(this, spinner);

        // The spinner's root menu view is cast to ListView, so any other view type throws here.
        final ListView menuView = (ListView) spinner.getRootMenuView();
        items = Arrays.asList(new ChartTypeItem(ChartType.MOUNTAIN, context.getString(R.string.lines)),
                new ChartTypeItem(ChartType.CANDLE_STICK, context.getString(R.string.candles)),
                new ChartTypeItem(ChartType.BAR, context.getString(R.string.bars)));
        menuAdapter = new RootMenuAdapter(context);
        menuAdapter.addAll(items);
        menuView.setAdapter(menuAdapter);
        menuView.setOnItemClickListener((parent, view, position, id) -> {
            view.setSelected(true);
            // Looks the item up through the position that getView last stored on this row's
            // holder.
            RootMenuAdapter.ViewHolder holder = (RootMenuAdapter.ViewHolder) view.getTag();
            ChartTypeItem item = menuAdapter.getItem(holder.position);
            if (item != null) {
                selectItem(item);
            }
        });

        //init
        selectedType = ChartType.MOUNTAIN;
        collapsedIcon.setImageResource(CHART_ICONS.get(selectedType));
    }

    private void selectItem(ChartTypeItem item) {
        spinner.hide();
        // True when nothing was selected before or the tapped type differs; tapping Lines while
        // MOUNTAIN is current gives false, so the menu still closes and redraws but the listener
        // is not called.
        final boolean hasTypeChanged = this.selectedType == null || !this.selectedType.equals(item.type);
        selectedType = item.type;
        collapsedIcon.setImageResource(CHART_ICONS.get(selectedType));
        menuAdapter.notifyDataSetChanged();
        if (listener != null && hasTypeChanged) {
            listener.onChartTypeSelected(this.selectedType);
        }
    }

    /**
     * Scans every item without stopping; each ChartType appears once, so at most one selectItem
     * call happens, and a type not in the list does nothing.
     */
    public void selectType(ChartType type) {
        for (ChartTypeItem item : items) {
            if (item.type.equals(type)) {
                selectItem(item);
            }
        }
    }

    class RootMenuAdapter extends ArrayAdapter<ChartTypeItem> {
        RootMenuAdapter(Context context) {
            super(context, R.layout.adapter_item_spinner_chart_type_root);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a new row only when there is none to recycle; a reused row carries its
            // ViewHolder in the tag set by the ViewHolder constructor.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_spinner_chart_type_root, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ChartTypeItem item = getItem(position);
            if (item != null) {
                holder.title.setText(item.title);
                // Only the row matching selectedType is checked and shows the icon, which is why
                // selectItem calls notifyDataSetChanged.
                holder.title.setChecked(selectedType.equals(item.type));
                holder.checkedIcon.setVisibility(selectedType.equals(item.type) ? View.VISIBLE : View.GONE);
            }
            // Set on every bind, because a recycled row may now show a different position.
            holder.position = position;

            return holder.rootView;
        }


        class ViewHolder {
            @BindView(R.id.title) CheckedRobotoTextView title;
            @BindView(R.id.checked_icon) ImageView checkedIcon;
            private final View rootView;
            int position;

            ViewHolder(View view) {
                rootView = view;
                ButterKnife.bind(this, view);
                view.setTag(this);
            }
        }
    }

    private class ChartTypeItem {
        public final String title;
        public final ChartType type;

        private ChartTypeItem(ChartType type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    public interface ChartTypeListener {
        void onChartTypeSelected(ChartType chartType);
    }

}
