package com.solritra.broker.menu.adapter;

import org.jetbrains.annotations.NotNull;

/**
 * Fills the given holder's views from a single menu item.
 */
public interface DealBinder {
    /**
     * @param binder the <code>ViewHolder</code> to be updated
     * @param menuItem the MenuItem to bind
     */
    void bind(@NotNull MenuViewHolder binder, @NotNull MenuItem menuItem);
}
