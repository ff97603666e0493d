/*
 * Shows closed CFD deals in a RecyclerView, with a header row at position 0 and one row per deal
 * after it. Code in the same package fills the list through addDeals, which appends and re-sorts
 * it newest first, and empties it with clearDeals; both redraw every row. Each deal row is read
 * from the list at its position minus one and shows the open and close times, asset, direction and
 * stake. The icon colour and the income text come from the deal's status and getIncome(), and
 * every amount is formatted as currency.
 */
package com.solritra.broker.modules.history.cfd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.ui.DateFormatter;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CfdHistoryAdapter extends RecyclerView.Adapter<CfdHistoryAdapter.BaseViewHolder> {

    private final DateFormatter dateFormatter;
    private final CurrencyFormatter amountFormatter;
    /**
     * Kept newest-created first after each addDeals; index i is shown at adapter position i + 1,
     * behind the header.
     */
    private List<DealCfd> deals = new ArrayList<>();

    /**
     * Package-private, so only code in this package can create the adapter.
     */
    CfdHistoryAdapter(CurrencyFormatter amountFormatter, DateFormatter dateFormatter) {
        this.amountFormatter = amountFormatter;
        this.dateFormatter = dateFormatter;
    }

    /**
     * The header row remains after clearing, because getItemCount always counts it.
     */
    void clearDeals() {
        deals.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row more than there are deals for the header, so an empty list still shows it.
        return deals.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Deal rows use their position as id and the header uses -1, so ids shift whenever sorting
        // moves a deal to another position.
        switch (Objects.requireNonNull(viewTypesByValue.get(getItemViewType(position)))) {
            case DEAL_CFD_CLOSED:
                return position;
            case HEADER:
                return -1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header because HEADER's value is 0; any other position is a deal row.
        if (position == ViewType.HEADER.getValue()) {
            return ViewType.HEADER.getValue();
        }

        return ViewType.DEAL_CFD_CLOSED.getValue();
    }

    /**
     * Turns the int view type back into the enum; an unmapped value makes requireNonNull throw
     * NullPointerException.
     */
    static private final Map<Integer, ViewType> viewTypesByValue = new HashMap<Integer, ViewType>() {{
        put(ViewType.HEADER.getValue(), ViewType.HEADER);
        put(ViewType.DEAL_CFD_CLOSED.getValue(), ViewType.DEAL_CFD_CLOSED);
    }};

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder result = null;

        // Each inflated layout must provide the ids the matching holder looks up.
        switch (Objects.requireNonNull(viewTypesByValue.get(viewType))) {
            case HEADER:
                result = new HeaderViewHolder(inflater.inflate(R.layout.adapter_item_history_header, parent, false));
                break;
            case DEAL_CFD_CLOSED:
                result = new ClosedDealViewHolder(inflater.inflate(R.layout.adapter_item_history_closed, parent, false));
                break;
        }

        return result;
    }


    /**
     * Duplicates are kept; adding the same deals twice lists them twice.
     */
    void addDeals(List<DealCfd> serverDeals) {
        deals.addAll(serverDeals);
        // Negated compareTo gives createdAt descending, so deals created at 5 and 9 are ordered
        // [9, 5]. The entire list is re-sorted, not just the new batch.
        Collections.sort(deals, (a, b) -> -1 * a.createdAt.compareTo(b.createdAt));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header holder is never bound, so it shows its layout as inflated.
        switch (Objects.requireNonNull(viewTypesByValue.get(getItemViewType(position)))) {
            case DEAL_CFD_CLOSED:
                bindClosedDeal((ClosedDealViewHolder) holder, position);
                break;
        }
    }

    private void bindClosedDeal(ClosedDealViewHolder holder, int position) {
        // Skips the header: position 1 maps to deals[0].
        DealCfd deal = deals.get(position - 1);

        holder.createdDateView.setText(dateFormatter.formatDate(deal.openQuoteCreatedAt));
        holder.createdTimeView.setText(dateFormatter.formatTimeMedium(deal.openQuoteCreatedAt));
        // The finish time comes from getClosedAt(), while the start time uses openQuoteCreatedAt.
        holder.finishedDateView.setText(dateFormatter.formatDate(deal.getClosedAt()));
        holder.finishedTimeView.setText(dateFormatter.formatTimeMedium(deal.getClosedAt()));

        holder.nameView.setText(deal.assetName);
        bindDealDetails(holder, deal);

        Context context = holder.itemView.getContext();

        // A lost deal gets grey and white. A tie gets orange, and any other status, won included,
        // gets yellow. Both branches show getIncome() formatted as currency, so only the colours
        // differ. A null status throws NullPointerException here.
        if (deal.status.equals(DealBase.Status.lost)) {
            holder.iconView.setBackgroundResource(R.drawable.circle_background_grey);
            holder.paymentView.setTextColor(ViewUtils.getColor(context, R.color.white));
            holder.paymentView.setText(amountFormatter.formatCurrency(deal.getIncome()));
        } else {
            if (deal.status.equals(DealBase.Status.tie)) {
                holder.iconView.setBackgroundResource(R.drawable.circle_background_orange);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.circle_background_yellow);
            }
            holder.paymentView.setTextColor(ViewUtils.getColor(context, R.color.colorBrandYellow));
            holder.paymentView.setText(amountFormatter.formatCurrency(deal.getIncome()));
        }
    }

    private void bindDealDetails(ClosedDealViewHolder holder, DealCfd deal) {
        holder.nameView.setText(deal.assetName);
        // The call trend shows the green up arrow; any other trend, null included, shows the red
        // down arrow.
        holder.arrowView.setImageResource(DealBase.Trend.call == deal.trend ? R.drawable.ic_arrow_drop_up_green_24dp : R.drawable.ic_arrow_drop_down_red_24dp);
        // This adapter always uses formatCurrency and has no tournament mode.
        holder.betView.setText(amountFormatter.formatCurrency(deal.amount));
    }

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ClosedDealViewHolder extends BaseViewHolder {

        private TextView nameView;
        private TextView createdDateView;
        private TextView createdTimeView;
        private TextView finishedDateView;
        private TextView finishedTimeView;
        private TextView betView;
        private TextView paymentView;
        private ImageView arrowView;
        private ImageView iconView;

        /**
         * Looks up the row's views once; rebinding to another deal reuses them.
         */
        ClosedDealViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
            createdDateView = itemView.findViewById(R.id.created_date);
            createdTimeView = itemView.findViewById(R.id.created_time);
            finishedDateView = itemView.findViewById(R.id.finished_date);
            finishedTimeView = itemView.findViewById(R.id.finished_time);
            betView = itemView.findViewById(R.id.bet);
            paymentView = itemView.findViewById(R.id.payment);
            arrowView = itemView.findViewById(R.id.arrow);
            iconView = itemView.findViewById(R.id.icon);
        }
    }

    class HeaderViewHolder extends BaseViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);

            LinearLayout container = itemView.findViewById(R.id.container);
            TextView titleView = itemView.findViewById(R.id.title);
            List<TextView> headerCells = Arrays.asList(
                    (TextView) itemView.findViewById(R.id.header_0),
                    (TextView) itemView.findViewById(R.id.header_1),
                    (TextView) itemView.findViewById(R.id.header_2),
                    (TextView) itemView.findViewById(R.id.header_3),
                    (TextView) itemView.findViewById(R.id.header_4),
                    (TextView) itemView.findViewById(R.id.header_5)
            );
        }
    }

    /**
     * These values are the RecyclerView view types, and HEADER's value is also the header's
     * position.
     */
    enum ViewType {
        HEADER(0), DEAL_CFD_CLOSED(1);

        private final int mValue;

        ViewType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
