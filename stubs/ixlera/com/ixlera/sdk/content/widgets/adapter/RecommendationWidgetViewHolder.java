// Stand-in for the Ixlera SDK's com.ixlera.sdk.content.widgets.adapter.RecommendationWidgetViewHolder (not served by any registry).
package com.ixlera.sdk.content.widgets.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.content.widgets.layout.ContentWidgetBaseLayout;
import com.ixlera.sdk.content.widgets.layout.ContentWidgetBasicItemLayout;
import com.ixlera.sdk.content.widgets.model.ContentWidgetAppearance;
import com.ixlera.sdk.content.widgets.viewModel.RecommendationViewModel;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.utils.ViewUtils;

/**
 * One recommendation card (item_recommendation_widget): image, title and formatted price, styled
 * from the appearance. A tap tracks the click and passes the model to the listener. Views the
 * layout lacks are skipped.
 */
public class RecommendationWidgetViewHolder extends RecyclerView.ViewHolder {

    private final ContentWidgetAppearance appearance;
    private final DataActionListener<RecommendationViewModel> listener;
    private final ImageView image;
    private final TextView title;
    private final TextView price;
    private RecommendationViewModel model;

    public RecommendationWidgetViewHolder(View itemView, ContentWidgetAppearance appearance, DataActionListener<RecommendationViewModel> listener) {
        super(itemView);
        this.appearance = appearance;
        this.listener = listener;
        this.image = itemView.findViewById(R.id.image);
        this.title = itemView.findViewById(R.id.title);
        this.price = itemView.findViewById(R.id.price);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null) return;
                model.onClick();
                if (RecommendationWidgetViewHolder.this.listener != null) {
                    RecommendationWidgetViewHolder.this.listener.onDataAction(model);
                }
            }
        });
        applyAppearance();
    }

    private void applyAppearance() {
        if (appearance == null) return;
        ContentWidgetBaseLayout layout = appearance.getLayout();
        if (layout != null) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(layout.cardViewSize.width, layout.cardViewSize.height);
            } else {
                params.width = layout.cardViewSize.width;
                params.height = layout.cardViewSize.height;
            }
            itemView.setLayoutParams(params);
            itemView.setBackgroundColor(layout.cardViewBackgroundColor);
        }
        ContentWidgetBasicItemLayout item = appearance.getItemLayout();
        if (item == null) return;
        if (title != null) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.itemTitleSize);
            title.setTextColor(item.itemTitleColor);
            title.setGravity(item.itemTitleGravity);
            if (item.itemTitleStyle != null) title.setTypeface(item.itemTitleStyle);
            setMargins(title, item.itemTitleMarginLeft, item.itemTitleMarginTop, item.itemTitleMarginRight, item.itemTitleMarginBottom);
        }
        if (price != null) {
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.itemPriceSize);
            price.setTextColor(item.itemPriceColor);
            price.setGravity(item.itemPriceGravity);
            if (item.itemPriceStyle != null) price.setTypeface(item.itemPriceStyle);
            setMargins(price, item.itemPriceMarginLeft, item.itemPriceMarginTop, item.itemPriceMarginRight, item.itemPriceMarginBottom);
        }
        if (image != null && layout != null) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            if (params != null) {
                params.width = (int) (layout.cardViewSize.width * item.imageWidthToCardWidthRatio);
                params.height = (int) (layout.cardViewSize.height * item.imageHeightToCardHeightRatio);
                image.setLayoutParams(params);
            }
            setMargins(image, item.imageMargin, item.imageMargin, item.imageMargin, item.imageMargin);
        }
    }

    private static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        }
    }

    public void updateView(RecommendationViewModel model) {
        this.model = model;
        if (title != null) title.setText(model.getTitle());
        if (price != null) price.setText(model.getPriceFormatted());
        if (image != null) ViewUtils.loadImage(image, model.getImage());
    }
}
