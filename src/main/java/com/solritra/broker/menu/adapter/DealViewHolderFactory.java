/*
 * Builds a MenuViewHolder for a parent ViewGroup and a view type, supplying a click listener that
 * receives an Integer.
 */
package com.solritra.broker.menu.adapter;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DealViewHolderFactory {
    @NotNull
    MenuViewHolder createViewHolder(@NotNull ViewGroup viewGroup, int viewType, @NotNull Function1<? super Integer, Unit> onMenuItemClickListener);
}
