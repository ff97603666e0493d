/*
 * Spinner adapter that lists deal filters, each with a count of its deals. Callers first register
 * filters with the add methods, which key each FilterItem by its value in an insertion-ordered
 * map. setDeals or countDeal then adjust the counts. The spinner reads rows by position from that
 * map rather than from the list passed to the constructor, and a SelectionProvider tells the
 * drop-down which row to highlight.
 */
package com.solritra.broker.modules.history.active.deals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solritra.broker.data.types.AssetCfd;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.data.types.DealDigital;
import com.solritra.broker.data.types.DealEds;
import com.solritra.broker.data.types.DealTournament;
import com.solritra.tournaments.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class DealsFilterAdapter extends ArrayAdapter<DealsFilterAdapter.FilterItem> {

    private final LayoutInflater inflater;

    private Context context;

    /**
     * Keyed by filter value, and insertion order is display order. Re-adding an existing key
     * replaces the item and resets its count to 0, but the item keeps its original position.
     */
    private LinkedHashMap<String, FilterItem> filters;

    private SelectionProvider selectionProvider;

    public DealsFilterAdapter(Context context, int resource, List<FilterItem> objects, SelectionProvider selectionProvider) {
        super(context, resource, objects);
        this.context = context;

        filters = new LinkedHashMap<>();

        this.selectionProvider = selectionProvider;

        inflater = LayoutInflater.from(context);
    }

    private void resetCounts() {
        for (FilterItem filterItem : filters.values()) {
            filterItem.count = 0;
        }
    }

    /**
     * Builds a fresh snapshot list on every call, so each positional lookup costs a copy of the
     * map's values.
     */
    private ArrayList<FilterItem> filterList() {
        return new ArrayList<>(filters.values());
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
     */
    public String getValueAt(int position) {
        FilterItem item = filterList().get(position);

        return item != null ? item.value : "";
    }

    public void addAllFilter() {
        filters.put("all", new FilterItem(context.getString(R.string.all_deals), 0, "all"));
        notifyDataSetChanged();
    }

    public void addTradingFilter() {
        filters.put("trading", new FilterItem(context.getString(R.string.trading), 0, "trading"));
        notifyDataSetChanged();
    }

    public void addStrikeFilter() {
        filters.put("strike", new FilterItem(context.getString(R.string.strike), 0, "strike"));
        notifyDataSetChanged();
    }

    public void addEdsFilter() {
        filters.put("eds", new FilterItem(context.getString(R.string.eds), 0, "eds"));
        notifyDataSetChanged();
    }

    public void addTournamentFilter() {
        filters.put("tournament", new FilterItem(context.getString(R.string.tournaments_trading_tool), 0, "tournament"));
        notifyDataSetChanged();
    }


    /**
     * The count comes from the filter map, not from the list given to the super constructor.
     */
    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = createView(position, convertView, parent, R.layout.spinner_item_active_deals_filter);

        // Only the row at the provider's selected position gets the highlight color; every other
        // row gets the dark background.
        int bgColorId = position == selectionProvider.getSelectedPosition() ? R.color.colorChartsTimeFrameBackground : R.color.colorBackgroundDark;
        view.setBackgroundColor(ContextCompat.getColor(context, bgColorId));

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, R.layout.spinner_header_active_deals_filter);
    }

    /**
     * Inflates only when no recycled view is given, and caches the name and count views in the
     * view's tag so findViewById runs once per view.
     */
    private View createView(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.name);
            viewHolder.countView = convertView.findViewById(R.id.count);
            convertView.setTag(viewHolder);
        }

        FilterItem filter = getItem(position);
        if (filter != null) {
            viewHolder.nameView.setText(filter.title);
            viewHolder.countView.setText(String.valueOf(filter.count));
        }

        return convertView;
    }

    @Override
    public FilterItem getItem(int position) {
        return filterList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns 0, the first filter's position, when no filter has this value; a null value throws.
     */
    public int indexOfValue(String value) {
        for (int i = 0; i < filterList().size(); i++) {
            if (value.equals(filterList().get(i).value)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Adds one filter per TradingToolCFD constant, keyed by the tool's value so that countDeal can
     * find it from a DealCfd's tool.
     */
    public void addCfdFilters() {
        for (AssetCfd.TradingToolCFD tool : AssetCfd.TradingToolCFD.values()) {
            String tradingToolValue = tool.getValue();
            String title = tool.getNameTool(context);

            FilterItem item = new FilterItem(title, 0, tradingToolValue);
            filters.put(tradingToolValue, item);
        }

        notifyDataSetChanged();
    }

    /**
     * Zeroes every count, then counts each deal once. With deals [DealBin, DealEds, DealBin] and
     * filters all, trading and eds, the result is all=3, trading=2, eds=1. An empty list only
     * zeroes the counts.
     */
    public void setDeals(List<DealBase> deals) {
        resetCounts();

        for (DealBase deal : deals) {
            countDeal(deal, 1);
        }
    }

    /**
     * @param countVal value added to the "all" count and to the count of the deal's tool
     */
    public void countDeal(final DealBase deal, int countVal) {
        // Every deal counts toward "all", so addAllFilter must have been called before any deal is
        // counted.
        incrementCount("all", countVal);

        // Only the first matching type branch runs, and a deal of none of these types adds to
        // "all" alone. A negative countVal subtracts.
        if (deal instanceof DealBin) {
            incrementCount("trading", countVal);

        } else if (deal instanceof DealDigital) {
            incrementCount("strike", countVal);
        } else if (deal instanceof DealTournament) {
            incrementCount("tournament", countVal);
        } else if (deal instanceof DealCfd) {
            incrementCount(((DealCfd) deal).getTool().getValue(), countVal);
        } else if (deal instanceof DealEds) {
            incrementCount("eds", countVal);
        }

        notifyDataSetChanged();
    }

    /**
     * Throws NullPointerException if no filter was registered under toolType, so the matching add
     * method must run before deals of that type are counted.
     */
    private void incrementCount(String toolType, int count) {
        Objects.requireNonNull(filters.get(toolType)).count += count;
    }

    protected static class FilterItem {
        protected final String title;
        protected final String value;
        protected int count;

        FilterItem(String title, int count, String value) {
            this.title = title;
            this.count = count;
            this.value = value;
        }
    }

    private class ViewHolder {
        protected TextView nameView;
        protected TextView countView;
    }

    public interface SelectionProvider {
        int getSelectedPosition();
    }
}
