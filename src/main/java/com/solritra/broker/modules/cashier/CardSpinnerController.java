/*
 * Drives the purse picker inside a custom Spinner. A list adapter holds the purses, and picking a
 * row stores its index and shows its display_purse in the collapsed title. Show and hide listeners
 * animate and tint the chevron. selectedIndex is -1 when nothing is chosen, and getSelectedPurse
 * maps it back to the adapter's purse. Callers replace the list with clearPurses followed by
 * addPurses, which selects the first purse.
 */
package com.solritra.broker.modules.cashier;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Purse;
import com.solritra.broker.modules.trading.charts.SpinnerViewListener;
import com.solritra.broker.modules.trading.toolbar.ToolbarAnimations;
import com.solritra.broker.views.CheckedRobotoTextView;
import com.solritra.broker.views.Spinner;
import com.solritra.tournaments.R;

import java.util.List;

public class CardSpinnerController extends ToolbarAnimations {

    private final Spinner spinner;
    private final ListView rootMenuList;
    private final PurseAdapter purseAdapter;
    @BindView(com.solritra.tournaments.R.id.title)
    TextView collapsedTitle;
    @BindView(R.id.chevron)
    ImageView collapsedChevron;
    /**
     * Index into the adapter, or -1 for no selection; it is set to -1 at the end of the
     * constructor and by clearPurses.
     */
    private int selectedIndex;

    CardSpinnerController(Spinner spinner) {
        super(spinner.getContext());
        MainApplication.getAppInstance().getAppComponent().inject(this);
        this.spinner = spinner;
        ButterKnife.bind(this, this.spinner);

        // The list is the spinner's root menu view, so this cast requires that menu to be a
        // ListView.
        rootMenuList = (ListView) this.spinner.getRootMenuView();

        purseAdapter = new PurseAdapter(spinner.getContext());
        rootMenuList.setAdapter(purseAdapter);
        rootMenuList.setOnItemClickListener((parent, view, position, id) -> {
            view.setSelected(true);
            this.selectedIndex = position;
            // The title comes from the adapter's item at the clicked position, which keeps it in
            // step with selectedIndex.
            collapsedTitle.setText(((Purse)parent.getAdapter().getItem(position)).display_purse);
            this.spinner.hide();
        });

        this.spinner.addOnHideListener(v -> {
            collapsedChevron.startAnimation(collapseAnimation);
            collapsedChevron.setColorFilter(null);
        });

        this.spinner.addOnShowListener(new SpinnerViewListener() {
            @Override
            public void onSpinnerAttached(Spinner spinner, ViewGroup rootMenu) {
                collapsedChevron.startAnimation(expandAnimation);
                // While the menu is open, the chevron is tinted white at alpha 192 of 255; the
                // hide listener removes the tint.
                collapsedChevron.setColorFilter(Color.argb(192, 255, 255, 255));
                // Scrolling to the stored index and checking it makes the opened list show the
                // current choice.
                rootMenuList.smoothScrollToPosition(selectedIndex);
                rootMenuList.setItemChecked(selectedIndex, true);
            }

            @Override
            public void onSpinnerDetached(Spinner spinner, ViewGroup rootMenu) {
            }
        });
        selectedIndex = -1;
    }

    Purse getSelectedPurse() {
        return selectedIndex == -1 ? null : purseAdapter.getItem(selectedIndex);
    }

    void addPurses(List<Purse> purses) {
        purseAdapter.addAll(purses);
        // Only a load with nothing selected picks a purse: after clearPurses, adding [A, B] sets
        // index 0 and title A, while a later add keeps the current pick.
        if (selectedIndex == -1 && !purses.isEmpty()) {
            selectedIndex = 0;
            collapsedTitle.setText(purses.get(0).display_purse);
        }
    }

    void clearPurses() {
        selectedIndex = -1;
        purseAdapter.clear();
        collapsedTitle.setText("");
    }

    private static class PurseAdapter extends ArrayAdapter<Purse> {

        PurseAdapter(Context context) {
            super(context, R.layout.adapter_item_spinner_one_click_payment);
        }

        /**
         * Rows are recycled through a ViewHolder kept in the row's tag; the returned view is the
         * text view itself, since the row layout inflates to a single CheckedRobotoTextView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder((CheckedRobotoTextView)LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_spinner_one_click_payment, parent, false));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Purse purse = getItem(position);
            // A null item leaves a recycled row showing its previous text.
            if (purse != null) {
                holder.textView.setText(purse.display_purse);
            }
            return holder.textView;
        }

        private static class ViewHolder {
            private final CheckedRobotoTextView textView;

            ViewHolder(CheckedRobotoTextView view) {
                textView = view;
                view.setTag(this);
            }
        }
    }
}
