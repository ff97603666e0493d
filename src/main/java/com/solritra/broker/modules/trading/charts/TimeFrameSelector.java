/*
 * Drives a ListView where the user picks a chart time frame, with an extra last row holding an
 * auto switch. The frames on offer depend on the chart type given to setMode: the mountain chart
 * offers five frames starting at one second, while candlestick and bar share one four-frame list
 * without it. Taps, selectTimeFrame, selectFrame and setMode all resolve a position in the current
 * list. They store the chosen item in selectedItem, save that position under the "position" key of
 * the "timeframe" preferences, and tell the SelectionListener. The adapter reads selectedItem and
 * autoSwitchOn when binding rows, to draw the checked state.
 */
package com.solritra.broker.modules.trading.charts;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.CheckedRobotoTextView;
import com.solritra.tournaments.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TimeFrameSelector {

    final ListView listView;

    /**
     * Null until the first selection; comparisons use its frame, not the item instance, so the
     * same frame from another mode's list counts as already selected.
     */
    TimeFrameItem selectedItem;
    final TimeFrameAdapter adapter;

    private final SelectionListener listener;
    /**
     * Mirrors the auto switch; getView copies it back into the Switch on every bind.
     */
    private boolean autoSwitchOn;
    /**
     * The time-frame rows now in the adapter, without the auto row; indexOf positions refer to
     * this list.
     */
    private List<TimeFrameItem> currentItems;
    /**
     * Candlestick and bar map to the same list instance, so their positions match.
     */
    private final HashMap<ChartType, List<TimeFrameItem>> itemsByMode;
    /**
     * Sentinel kept as the adapter's last item after every rebuild; getItemViewType relies on that
     * position.
     */
    private AutoItem autoItem;

    @SuppressLint("ClickableViewAccessibility")
    TimeFrameSelector(Context context, ListView listView, boolean autoSwitchOn, SelectionListener listener) {
        this.listView = listView;
        this.listener = listener;
        this.autoSwitchOn = autoSwitchOn;

        // Each label is a count followed by the unit string from resources.
        String sec = context.getString(R.string.s);
        String minute = context.getString(R.string.m);

        Locale locale = Locale.getDefault();
        String oneSec = String.format(locale, "%d%s", 1, sec);
        String fiveSec = String.format(locale, "%d%s", 5, sec);
        String fifteenSec = String.format(locale, "%d%s", 15, sec);
        String thirtySec = String.format(locale, "%d%s", 30, sec);
        String oneMinute = String.format(locale, "%d%s", 1, minute);
        String fiveMinutes = String.format(locale, "%d%s", 5, minute);

        // The ListView tracks no choice; the checked row is drawn by the adapter from
        // selectedItem.
        this.listView.setChoiceMode(ListView.CHOICE_MODE_NONE);

        itemsByMode = new HashMap<>();

        List<TimeFrameItem> mountainItems = Arrays.asList(
                new TimeFrameItem(oneSec, TimeFrame.ONE_SECOND),
                new TimeFrameItem(fiveSec, TimeFrame.FIVE_SECONDS),
                new TimeFrameItem(fifteenSec, TimeFrame.FIFTEEN_SECONDS),
                new TimeFrameItem(oneMinute, TimeFrame.ONE_MINUTE),
                new TimeFrameItem(fiveMinutes, TimeFrame.FIVE_MINUTES)
        );
        itemsByMode.put(ChartType.MOUNTAIN, mountainItems);

        List<TimeFrameItem> candleStickItems = Arrays.asList(
                new TimeFrameItem(fiveSec, TimeFrame.FIVE_SECONDS),
                new TimeFrameItem(fifteenSec, TimeFrame.FIFTEEN_SECONDS),
                new TimeFrameItem(oneMinute, TimeFrame.ONE_MINUTE),
                new TimeFrameItem(fiveMinutes, TimeFrame.FIVE_MINUTES)
        );
        itemsByMode.put(ChartType.CANDLE_STICK, candleStickItems);
        itemsByMode.put(ChartType.BAR, candleStickItems);

        adapter = new TimeFrameAdapter<>(context);

        // Nothing is selected here; the first selection comes from setMode, a tap, selectTimeFrame
        // or selectFrame.
        currentItems = itemsByMode.get(ChartType.MOUNTAIN);

        autoItem = new AutoItem(true);

        adapter.addAll(currentItems);

        // Appended after the frames so it is the last position, which selectPosition, selectItemAt
        // and getItemViewType assume.
        adapter.add(autoItem);
        this.listView.setAdapter(adapter);

        ViewGroup.LayoutParams params = this.listView.getLayoutParams();
        // Width comes from ViewUtils.measureMaxWidth given the adapter and the auto row's index;
        // it is set once here and setMode does not change it.
        params.width = ViewUtils.measureMaxWidth(adapter, adapter.getCount() - 1);


        // Only calls selectPosition when nothing is chosen, the row is not a time frame, or its
        // frame differs; a tap on the auto row reaches selectPosition, which ignores the last
        // position.
        this.listView.setOnItemClickListener((parent, view, position, id) -> {
            view.setSelected(true);
            if(selectedItem == null
                    || !(parent.getItemAtPosition(position) instanceof TimeFrameItem)
                    || selectedItem.frame != ((TimeFrameItem)parent.getItemAtPosition(position)).frame) {
                selectPosition(position);
            }
        });


        // On each touch down, a scroll to the selected row is queued for when layout is ready;
        // returning false leaves the event to the ListView so scrolling and clicks still work.
        this.listView.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewUtils.onLayoutReady(listView, new ScrollToSelectedListener(this));
            }
            return false;
        });
    }

    /**
     * Selects the frame at an adapter position and reports it through setSelectedItem and
     * onItemSelected.
     */
    private void selectPosition(int position) {
        // the last position holds the auto switch, not a time frame
        if(position < adapter.getCount() - 1) {
            TimeFrameItem item = (TimeFrameItem) adapter.getItem(position);
            // A null item or the already selected frame leaves the selection, the saved position
            // and the listener untouched.
            if(item != null && (selectedItem == null || !selectedItem.frame.equals(item.frame))) {
                setSelectedItem(item, position);
            }
        }
    }

    /**
     * Circular reveal from the centre of the bottom edge, radius growing from 0 to the view's
     * diagonal over 500 ms, which reaches every corner; the view is made visible and brought to
     * the front before the animation starts.
     */
    public void reveal() {
        Animator anim = ViewAnimationUtils.createCircularReveal(listView, (listView.getRight() - listView.getLeft()) / 2, listView.getHeight(), 0, (float)Math.hypot(listView.getWidth(), listView.getHeight()));
        anim.setDuration(500);
        listView.setVisibility(View.VISIBLE);
        listView.bringToFront();
        anim.start();

    }

    /**
     * onItemSelected follows taps, selectTimeFrame and setMode, onItemUpdated follows selectFrame,
     * and onAutoToggled fires when the switch changes state.
     */
    public interface SelectionListener{
        void onItemSelected(TimeFrameItem item);
        void onItemUpdated(TimeFrameItem item);
        void onAutoToggled(boolean autoOn);
    }

    public void selectTimeFrame(TimeFrame timeFrame) {
        selectPosition(indexOf(timeFrame));
    }

    /**
     * Linear scan for the first matching frame; a missing frame gives 0, so
     * selectTimeFrame(ONE_SECOND) in candlestick mode selects FIVE_SECONDS.
     */
    private int indexOf(TimeFrame timeFrame) {
        int position = 0;
        for(int i = 0; i < currentItems.size(); i++) {
            if(currentItems.get(i).frame.equals(timeFrame)) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Acts only when the frame differs from the current one. The saved value is an index into the
     * current mode's list, so 1 means FIVE_SECONDS in mountain mode but FIFTEEN_SECONDS in
     * candlestick mode; apply writes it in the background.
     */
    private void setSelectedItem(TimeFrameItem item, int position) {
        boolean changeItem = !(selectedItem != null && selectedItem.frame == item.frame);
        if(changeItem) {
            SharedPreferences preferences = MainApplication.getApplication().getSharedPreferences("timeframe", Context.MODE_PRIVATE);
            preferences.edit().putInt("position", position).apply();
            selectedItem = item;
            // Rebinds the rows so getView moves the checked mark to the new frame.
            adapter.notifyDataSetChanged();
            if(listener != null) {
                listener.onItemSelected(selectedItem);
            }
        }
    }

    /**
     * Two row types: time frames at every position but the last, the auto switch at the last; with
     * getViewTypeCount returning 2, a recycled view only comes back for its own type.
     */
    class TimeFrameAdapter<T extends ListItem> extends ArrayAdapter<T> {



        TimeFrameAdapter(Context context) {
            // Rows are inflated in getView with their own layouts, not from this layout.
            super(context, R.layout.adapter_item_spinner_time_frame_auto);
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            final int itemViewType;
            if(position == getCount()- 1){
                itemViewType = 0;
            } else {
                itemViewType = 1;
            }
            return itemViewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final int itemViewType = getItemViewType(position);

            ViewHolder holder;
            // A fresh view stores its holder as tag; a recycled view of the same type returns it,
            // so the cast matches.
            if (convertView == null) {
                switch (itemViewType) {
                    case 0:
                        convertView = LayoutInflater.from(getContext())
                                .inflate(R.layout.adapter_item_spinner_time_frame_auto, parent, false);
                        holder = new AutoViewHolder(convertView);
                        break;
                    case 1:
                        convertView = LayoutInflater.from(getContext())
                                .inflate(R.layout.adapter_item_spinner_time_frame, parent, false);
                        // The time-frame layout's root is cast to CheckedRobotoTextView, so that
                        // layout needs it as root.
                        holder = new ItemViewHolder((CheckedRobotoTextView) convertView);
                        break;
                    default:
                        holder = null;
                        break;
                }

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final T item = getItem(position);
            // Written on every bind because recycled holders move between rows.
            holder.position = position;
            switch (itemViewType) {
                case 0: {
                    AutoViewHolder viewHolder = (AutoViewHolder) holder;
                    // Set from autoSwitchOn rather than the view, so a recycled row shows the
                    // current state.
                    viewHolder.autoSwitch.setChecked(autoSwitchOn);
                    convertView = viewHolder.root;
                }break;
                case 1: {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    viewHolder.label.setText(((TimeFrameItem)item).label);
                    // Only the row whose frame equals the selected frame is checked.
                    viewHolder.label.setChecked(selectedItem != null && selectedItem.frame == ((TimeFrameItem) item).frame);
                    convertView = viewHolder.label;
                }break;
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * A ViewHolder for keeping references to individual item views.
         */
        class ViewHolder {
            int position;
        }

        class AutoViewHolder extends ViewHolder {

            private final Switch autoSwitch;
            private final LinearLayout root;

            AutoViewHolder(View view) {
                super();
                autoSwitch = view.findViewById(R.id.switch_auto_time_frame);
                root = (LinearLayout) view;
                // Only a change from autoSwitchOn is stored and reported through onAutoToggled.
                autoSwitch.setOnClickListener(v -> {
                    boolean autoOn = ((Switch)v).isChecked();
                    if(autoSwitchOn != autoOn) {
                        autoSwitchOn = autoOn;
                        listener.onAutoToggled(autoSwitchOn);
                    }

                });
            }
        }

        class ItemViewHolder extends ViewHolder {

            private final CheckedRobotoTextView label;

            ItemViewHolder(CheckedRobotoTextView label) {
                super();
                this.label = label;
                this.label.setTag(this);
            }
        }
    }

    /**
     * INVISIBLE keeps the list's layout space; reveal makes it VISIBLE again.
     */
    public void hide() {
        listView.setVisibility(View.INVISIBLE);
    }

    /**
     * With nothing selected, the saved position is restored and reset to 0 when outside the new
     * list, e.g. 4 (FIVE_MINUTES in mountain mode) against the four-item candlestick list. With a
     * selection, its frame is looked up, and a frame the list lacks, such as ONE_SECOND, falls
     * back to index 0.
     */
    public void setMode(ChartType chartType) {
        currentItems = itemsByMode.get(chartType);
        int position = 0;
        if(selectedItem == null) {
            SharedPreferences preferences = MainApplication.getApplication().getSharedPreferences("timeframe", Context.MODE_PRIVATE);
            position = preferences.getInt("position", 0);
            if(position >= currentItems.size()) {
                position = 0;
            }
        } else {
            position = indexOf(selectedItem.frame);
        }
        // Rows are rebuilt with the auto row last before selecting, so the redraw sees the new
        // list.
        adapter.clear();
        adapter.addAll(currentItems);
        adapter.add(autoItem);
        adapter.notifyDataSetChanged();
        // An unchanged frame makes setSelectedItem do nothing, so switching between candlestick
        // and bar with a frame selected fires no callback.
        setSelectedItem(currentItems.get(position), position);

    }

    /**
     * INVISIBLE and GONE both count as hidden.
     */
    public boolean isVisible() {
        return listView.getVisibility() == View.VISIBLE;
    }

    /**
     * Same checks as selectPosition, but the result goes through updateSelection.
     */
    private void selectItemAt(int position) {
        if(position < adapter.getCount() - 1) {
            TimeFrameItem item = (TimeFrameItem) adapter.getItem(position);
            if(item != null && (selectedItem == null || !selectedItem.frame.equals(item.frame))) {
                updateSelection(item, position);
            }
        }
    }

    /**
     * Persists and applies the selection like setSelectedItem, then calls onItemUpdated instead of
     * onItemSelected.
     */
    private void updateSelection(TimeFrameItem item, int position) {
        boolean changeItem = !(selectedItem != null && selectedItem.frame == item.frame);
        if(changeItem) {
            SharedPreferences preferences = MainApplication.getApplication().getSharedPreferences("timeframe", Context.MODE_PRIVATE);
            preferences.edit().putInt("position", position).apply();
            selectedItem = item;
            adapter.notifyDataSetChanged();
            if(listener != null) {
                listener.onItemUpdated(selectedItem);
            }
        }
    }

    /**
     * Common base so time frames and the auto row share one adapter.
     */
    static class ListItem{

    }

    static class TimeFrameItem extends ListItem {

        public final String label;
        public final com.solritra.broker.data.types.TimeFrame frame;

        TimeFrameItem(String label, TimeFrame frame) {
            this.label = label;
            this.frame = frame;
        }
    }

    /**
     * Marker for the auto row; it holds no state, the switch reads autoSwitchOn.
     */
    static class AutoItem extends ListItem{
        AutoItem(boolean on) {

        }
    }

    /**
     * Selects a frame from code and reports it as an update; a frame absent from the list selects
     * index 0.
     */
    public void selectFrame(TimeFrame timeFrame) {
        selectItemAt(indexOf(timeFrame));
    }
}
