/*
 * Shows the presenter's popups as a vertical RecyclerView and turns user actions on them into
 * presenter calls. setup runs from every constructor: it inflates the layout, binds popupsRecycler
 * and builds the adapter over the presenter's popup list, so getPresenter() must already return
 * the presenter at construction. A left swipe fades the row with distance and, once complete, asks
 * the presenter to remove that position. Holder callbacks through listener first act, by selecting
 * an asset or opening a payment status dialog, and then remove their popup the same way.
 */
package com.solritra.broker.modules.trading.popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData;
import com.solritra.broker.modules.trading.PaymentStatusDialogFragment;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.popups.holders.BaseViewHolder;
import com.solritra.broker.modules.trading.popups.holders.PopupHolderWelcomeBonus;
import com.solritra.broker.modules.trading.popups.n.PopupModel;
import com.solritra.tournaments.R;

@nucleus.factory.RequiresPresenter(PopupsPresenter.class)
public class PopupsContainerLayout extends nucleus.view.NucleusLayout<PopupsPresenter> {
    @BindView(R.id.popups_list)
    RecyclerView popupsRecycler;
    private PopupsAdapter popupsAdapter;

    /**
     * Each callback acts first and then removes the popup at the position the holder reported; the
     * presenter ignores positions outside its list.
     */
    private PopupsContainerLayout.Listener listener = new Listener() {
        @Override
        public void onAssetOfDay(int position, Asset asset) {
            setAssetOfDay(asset);
            getPresenter().removePopupAt(position);
        }

        @Override
        public void onPaymentStatus(int position, String amount, PaymentWebServiceData.Status status) {
            showPaymentStatus(amount, status);
            getPresenter().removePopupAt(position);
        }
    };


    public PopupsContainerLayout(Context context) {
        super(context);
        setup(context);
    }

    public PopupsContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public PopupsContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setAssetOfDay(Asset asset) {
        Activity activity = getActivity();
        // The asset is selected only when the host is a TradingActivity and an asset was given;
        // the popup is removed either way.
        if (activity instanceof TradingActivity && asset != null) {
            ((TradingActivity) activity).selectAsset(asset);
        }
    }

    public void refresh() {
        popupsAdapter.notifyDataSetChanged();
    }

    private void setup(Context context) {
        // Inflating must come first, because ButterKnife.bind looks up popups_list among the
        // children just added.
        inflate(context, R.layout.fragment_popups, this);
        ButterKnife.bind(this);
        popupsRecycler.setHasFixedSize(true);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getContext());
        popupsRecycler.setLayoutManager(recyclerLayoutManager);
        // The adapter holds the presenter's list itself, so changes on the presenter side need
        // only refresh() to appear.
        popupsAdapter = new PopupsAdapter(getPresenter().getPopups(), listener);
        popupsRecycler.setAdapter(popupsAdapter);

        // popups_inter_padding becomes the space under each row, and margin_m becomes its left
        // margin.
        popupsRecycler.addItemDecoration(new SpacingDecoration(
                getResources().getDimensionPixelOffset(R.dimen.popups_inter_padding),
                getResources().getDimensionPixelOffset(R.dimen.margin_m)
        ));

        // Drag flags 0 and swipe flag LEFT mean rows cannot be reordered and can only be swiped to
        // the left.
        ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            private final float swipeWidth = getResources().getDimension(R.dimen.swipe_width);

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    // For example, with swipeWidth 300 px a drag of dX = -150 gives 0.5 and an
                    // alpha of 0.5; at dX = 0 the row is fully opaque.
                    float relativeSwipeValue = Math.abs(dX / swipeWidth);
                    float alpha = 1 - relativeSwipeValue;
                    viewHolder.itemView.setAlpha(alpha);
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The RecyclerView can reuse the faded view for another popup, so full opacity is
                // restored before removal.
                viewHolder.itemView.setAlpha(1);
                // getAdapterPosition can be NO_POSITION (-1), which removePopupAt ignores because
                // it range-checks.
                getPresenter().removePopupAt(viewHolder.getAdapterPosition());
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(popupsRecycler);
    }

    private static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int bottomSpacing;
        private final int leftSpacing;

        SpacingDecoration(int bottomSpacing, int sideSpacing) {
            this.bottomSpacing = bottomSpacing;
            this.leftSpacing = sideSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // The left spacing is written straight into the row's layout params rather than
            // outRect, so those params must be MarginLayoutParams or the cast throws.
            outRect.bottom = bottomSpacing;
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = leftSpacing;
        }
    }

    public void attachWelcomeBonus(PopupModel welcomeBonusPopup) {
        for (int i = 0; i < popupsAdapter.getItemCount(); i++) {
            // This returns null for rows not currently laid out, so only on-screen welcome bonus
            // rows are updated.
            RecyclerView.ViewHolder holder = popupsRecycler.findViewHolderForAdapterPosition(i);
            if (holder instanceof PopupHolderWelcomeBonus
                    && welcomeBonusPopup.getType() == PopupModel.PopupType.WELCOME_BONUS) {
                // Binding the holder directly updates its content in place without a notify call;
                // only the first matching holder is rebound.
                welcomeBonusPopup.bindHolder((BaseViewHolder) holder);
                break;
            }
        }
    }

    private void showPaymentStatus(String amount, PaymentWebServiceData.Status status) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // A dialog already added under this tag blocks a second one, so repeated payment
            // popups do not stack dialogs.
            if (fm.findFragmentByTag(PaymentStatusDialogFragment.class.getSimpleName()) == null) {
                PaymentStatusDialogFragment paymentStatusDialog = PaymentStatusDialogFragment.newInstance(status, amount);
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(paymentStatusDialog, PaymentStatusDialogFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }

    public interface Listener {
        void onAssetOfDay(int position, Asset asset);
        void onPaymentStatus(int position, String amount, PaymentWebServiceData.Status status);
    }

}
