/*
 * Shows closed deals in a RecyclerView, with one header row at position 0 followed by one row per
 * deal. Callers fill the list through addDeals, which appends and re-sorts it newest first, and
 * empty it through clearDeals; both redraw every row. Adapter positions are offset by one from the
 * deal list because of the header. Each deal row shows the open and finish times, asset, direction
 * and stake, and picks its icon colour and payout text from the status and payout. The
 * isTournament flag passed to the constructor decides how every amount is formatted.
 */
package com.solritra.broker.modules.history.bin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.data.types.DealTournament;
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

public class BinHistoryAdapter extends RecyclerView.Adapter<BinHistoryAdapter.BaseViewHolder> {

    private final DateFormatter dateFormatter;
    private CurrencyFormatter amountFormatter;
    /**
     * Kept newest-created first after each addDeals; the deal at index i appears at adapter
     * position i + 1.
     */
    private List<DealBase> deals = new ArrayList<>();
    private boolean isTournament;

    public BinHistoryAdapter(CurrencyFormatter amountFormatter, DateFormatter dateFormatter, boolean isTournament) {
        this.amountFormatter = amountFormatter;
        this.dateFormatter = dateFormatter;
        this.isTournament = isTournament;
    }

    /**
     * The header row stays after clearing, because getItemCount always adds one.
     */
    public void clearDeals() {
        deals.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still yields one row.
        return deals.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Deal rows use their adapter position as id and the header uses -1, so a deal's id
        // changes when a newer deal is sorted in ahead of it.
        switch (Objects.requireNonNull(viewTypesByValue.get(getItemViewType(position)))) {
            case DEAL_BIN_CLOSED:
                return position;
            case HEADER:
                return -1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, because HEADER's value is 0 and serves as the header's
        // position; every other position is a deal row.
        return (position == ViewType.HEADER.getValue() ? ViewType.HEADER : ViewType.DEAL_BIN_CLOSED).getValue();
    }

    /**
     * Maps the int view type that RecyclerView passes around back to the enum, so the switches can
     * use enum constants. A value missing from the map makes requireNonNull throw
     * NullPointerException.
     */
    static private final Map<Integer, ViewType> viewTypesByValue = new HashMap<Integer, ViewType>() {{
        put(ViewType.HEADER.getValue(), ViewType.HEADER);
        put(ViewType.DEAL_BIN_CLOSED.getValue(), ViewType.DEAL_BIN_CLOSED);
    }};

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder result = null;

        // Each inflated layout must contain the ids that the matching holder looks up.
        switch (Objects.requireNonNull(viewTypesByValue.get(viewType))) {
            case HEADER:
                result = new HeaderViewHolder(inflater.inflate(R.layout.adapter_item_history_header, parent, false));
                break;
            case DEAL_BIN_CLOSED:
                result = new ClosedDealViewHolder(inflater.inflate(R.layout.adapter_item_history_closed, parent, false));
                break;
        }

        return result;
    }

    /**
     * Appends without removing duplicates, so passing the same deals twice shows them twice.
     */
    public void addDeals(List<DealBase> serverDeals) {
        deals.addAll(serverDeals);
        // Negating compareTo sorts by createdAt descending, so deals created at 10 and 20 end up
        // as [20, 10]. The whole list is re-sorted, which interleaves new deals with existing
        // ones.
        Collections.sort(deals, (a, b) -> -1 * a.createdAt.compareTo(b.createdAt));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only deal rows are bound; the header keeps whatever its layout shows.
        switch (Objects.requireNonNull(viewTypesByValue.get(getItemViewType(position)))) {
            case DEAL_BIN_CLOSED:
                bindClosedDeal((ClosedDealViewHolder) holder, position);
                break;
        }
    }

    private void bindClosedDeal(ClosedDealViewHolder holder, int position) {
        // Offset by one for the header: position 1 reads deals[0], and position n reads deals[n -
        // 1].
        DealBase deal = deals.get(position - 1);

        // The start time shown is openQuoteCreatedAt; createdAt is used only for sorting.
        holder.createdDateView.setText(dateFormatter.formatDate(deal.openQuoteCreatedAt));
        holder.createdTimeView.setText(dateFormatter.formatTimeMedium(deal.openQuoteCreatedAt));
        holder.finishedDateView.setText(dateFormatter.formatDate(deal.finishedAt));
        holder.finishedTimeView.setText(dateFormatter.formatTimeMedium(deal.finishedAt));

        bindDealDetails(holder, deal);

        Context context = holder.itemView.getContext();

        // For a won deal, the stake is compared with the payout through equals. A stake of 100
        // with a payout of 100 gets the orange icon, and a payout of 180 gets the yellow one. Any
        // other status shows a grey icon and a formatted zero.
        if (DealBase.Status.won == deal.status) {
            long payment = getPayoutAmount(deal);
            if (deal.amount.equals(payment)) {
                holder.iconView.setBackgroundResource(R.drawable.circle_background_orange);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.circle_background_yellow);
            }
            holder.paymentView.setText(formatAmount(payment));
            holder.paymentView.setTextColor(ViewUtils.getColor(context, R.color.colorBrandYellow));
        } else {
            holder.iconView.setBackgroundResource(R.drawable.circle_background_grey);
            holder.paymentView.setText(formatAmount(0L));
            holder.paymentView.setTextColor(ViewUtils.getColor(context, R.color.white));
        }
    }

    /**
     * Reads the payment field on DealBin and calls getPayment() on DealTournament. Any other
     * DealBase subtype throws IllegalStateException, and this happens while a won deal is being
     * bound.
     */
    private long getPayoutAmount(DealBase deal) {
        long result;
        if (deal instanceof DealBin) {
            result = ((DealBin) deal).payment;
        } else if (deal instanceof DealTournament) {
            result = ((DealTournament) deal).getPayment();
        } else {
            throw new IllegalStateException("Unsupported deal type");
        }
        return result;
    }

    private void bindDealDetails(ClosedDealViewHolder holder, DealBase deal) {
        holder.nameView.setText(deal.assetName);
        // The call trend shows the green up arrow; any other trend, including null, shows the red
        // down arrow.
        holder.arrowView.setImageResource(DealBase.Trend.call == deal.trend ? R.drawable.ic_arrow_drop_up_green_24dp : R.drawable.ic_arrow_drop_down_red_24dp);
        holder.betView.setText(formatAmount(deal.amount));
    }

    private String formatAmount(Long amount) {
        // The tournament flag picks formatTugrik over formatCurrency for both stake and payout.
        return isTournament ? amountFormatter.formatTugrik(amount) : amountFormatter.formatCurrency(amount);
    }

    /**
     * Common base type, so one adapter can return both holder kinds; as inner classes, the holders
     * keep a reference to the adapter.
     */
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
         * Views are looked up once here and reused each time the holder is rebound to another
         * deal.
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
     * Each value is used as the RecyclerView view type, and HEADER's value also marks the header's
     * position.
     */
    enum ViewType {
        HEADER(0), DEAL_BIN_CLOSED(1);

        private final int mValue;

        ViewType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
