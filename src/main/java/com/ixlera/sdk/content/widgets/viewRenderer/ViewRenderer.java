/*
 * Base for renderers that pair one view model type with one RecyclerView holder type. A fixed int
 * type identifies the renderer, and subclasses create and bind the holders.
 */
package com.ixlera.sdk.content.widgets.viewRenderer;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.content.widgets.viewModel.BaseViewModel;

public abstract class ViewRenderer<M extends BaseViewModel, VH extends RecyclerView.ViewHolder> {

    private final int type;

    public ViewRenderer(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public abstract void bindView(M data, VH viewHolder);

    public abstract VH createViewHolder(ViewGroup parent);
}
