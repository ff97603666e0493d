/*
 * Creates and fills list rows for recommendation view models. createViewHolder inflates the item
 * layout and hands the widget appearance and click listener to each new holder. bindView then
 * pushes the model's data into the holder and reports the row as seen.
 */
package com.ixlera.sdk.content.widgets.viewRenderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlera.sdk.R;
import com.ixlera.sdk.content.widgets.adapter.RecommendationWidgetViewHolder;
import com.ixlera.sdk.content.widgets.model.ContentWidgetAppearance;
import com.ixlera.sdk.content.widgets.viewModel.RecommendationViewModel;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.listeners.DataActionListener;

public class RecommendationWidgetViewRenderer extends ViewRenderer<RecommendationViewModel, RecommendationWidgetViewHolder> {

    private ContentWidgetAppearance contentWidgetAppearance;
    final DataActionListener<RecommendationViewModel> listener;

    public RecommendationWidgetViewRenderer(int type, Context context, ContentWidgetAppearance contentWidgetAppearance, DataActionListener<RecommendationViewModel> listener) {
        super(type);
        this.contentWidgetAppearance = contentWidgetAppearance;
        this.listener = listener;
    }

    @Override
    public void bindView(RecommendationViewModel data, RecommendationWidgetViewHolder viewHolder) {
        // The view is filled before onSeen is called. Because onSeen keeps its own flag, rebinding
        // a model that was already seen, for instance after scrolling back, sends no second event.
        viewHolder.updateView(data);
        data.onSeen();
    }

    @Override
    public RecommendationWidgetViewHolder createViewHolder(ViewGroup parent) {
        // Inflates with the SDK's application context rather than the parent's. attachToRoot is
        // false, so the RecyclerView attaches the row itself.
        View recommendationItemView = LayoutInflater.from(Ixlera.getApplicationContext()).inflate(R.layout.item_recommendation_widget, parent, false);
        return new RecommendationWidgetViewHolder(recommendationItemView, contentWidgetAppearance, listener);
    }
}
