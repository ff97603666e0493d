/*
 * Feeds a RecyclerView from a list of PopupModel objects, one row per popup. getItemViewType turns
 * each popup's type into a layout resource id. onCreateViewHolder inflates that same id and picks
 * the holder class for it, and onBindViewHolder lets the model fill the holder through bindHolder.
 * The two switches must stay in step, because a type or layout known to only one of them ends in
 * an InvalidParameterException.
 */
package com.solritra.broker.modules.trading.popups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.modules.trading.popups.holders.AchievementHolder;
import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder;
import com.solritra.broker.modules.trading.popups.holders.PopupHolderAssetOfDay;
import com.solritra.broker.modules.trading.popups.holders.PopupHolderAutoTimeFrame;
import com.solritra.broker.modules.trading.popups.holders.PopupHolderDeals;
import com.solritra.broker.modules.trading.popups.holders.PopupHolderPayment;
import com.solritra.broker.modules.trading.popups.holders.PopupHolderWelcomeBonus;
import com.solritra.broker.modules.trading.popups.holders.SoftUpdateHolder;
import com.solritra.broker.modules.trading.popups.holders.TradingMessageHolder;
import com.solritra.broker.modules.trading.popups.holders.UnstableConnectionHolder;
import com.solritra.broker.modules.trading.popups.n.PopupModel;
import com.solritra.tournaments.R;

import java.security.InvalidParameterException;
import java.util.List;

public class PopupsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * This is the caller's list object, not a copy, so items the owner adds or removes show up
     * here once a notify call is made; the adapter itself never changes it.
     */
    private List<PopupModel> popups;
    private PopupsContainerLayout.Listener listener;

    public PopupsAdapter(List<PopupModel> popups, PopupsContainerLayout.Listener listener) {
        this.popups = popups;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // RecyclerView.NO_POSITION is -1, which would make popups.get throw, so such a bind is
        // skipped.
        if (position != RecyclerView.NO_POSITION) {
            popups.get(position).bindHolder(holder);
        }
    }

    @Override
    public int getItemCount() {
        return popups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // NO_POSITION skips the switch and ends at the throw below; a null type would make the
        // switch itself throw a NullPointerException.
        if (position != RecyclerView.NO_POSITION) {
            PopupModel.PopupType type = popups.get(position).getType();

            switch (type) {
                case UNSTABLE_CONNECTION:
                    return R.layout.view_popup_unstable_connection;
                case DEALS:
                // Regular and tournament deals share one layout and therefore one holder class;
                // only the model tells them apart.
                case TOURNAMENT_DEALS:
                    return R.layout.view_popup_deal;
                case WELCOME_BONUS:
                    return R.layout.view_popup_bonus;
                case PAYMENT:
                    return R.layout.view_popup_payment;
                case ACHIEVEMENT:
                    return R.layout.view_popup_achievement;
                case ASSET_OF_DAY:
                    return R.layout.view_popup_asset;
                case AUTOTIMEFRAME:
                    return R.layout.view_popup_auto_timeframe;
                case SOFT_UPDATE:
                    return R.layout.view_popup_soft_update;
                case TRADING_DISCONTINUANCE:
                    return R.layout.view_popup_trading_discontinuance;
            }
        }
        throw new InvalidParameterException("unknown type of popup, position: " + position );
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType; attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        BaseViewHolder holder;
        switch (viewType) {
            case R.layout.view_popup_unstable_connection:
                holder = new UnstableConnectionHolder(view);
                break;
            case R.layout.view_popup_deal:
                // Only the deal holder also gets the parent's context.
                holder = new PopupHolderDeals(view, parent.getContext());
                break;
            case R.layout.view_popup_bonus:
                holder = new PopupHolderWelcomeBonus(view);
                break;
            case R.layout.view_popup_payment:
                // The payment and asset-of-day holders receive the listener, whose calls
                // PopupsContainerLayout answers by acting and then removing the popup.
                holder = new PopupHolderPayment(view, listener);
                break;
            case R.layout.view_popup_achievement:
                holder = new AchievementHolder(view);
                break;
            case R.layout.view_popup_asset:
                holder = new PopupHolderAssetOfDay(view, listener);
                break;
            case R.layout.view_popup_auto_timeframe:
                holder = new PopupHolderAutoTimeFrame(view);
                break;
            case R.layout.view_popup_soft_update:
                holder = new SoftUpdateHolder(view);
                break;
            case R.layout.view_popup_trading_discontinuance:
                holder = new TradingMessageHolder(view);
                break;
            default:
                throw new InvalidParameterException("unknown type of popup");
        }

        return holder;
    }
}
