/*
 * Contract for master-detail menus: it lists the menu items, reports the currently selected item,
 * and builds a ContentTrend for a given item, each declared non-null.
 */
package com.solritra.broker.menu.registry;

import com.solritra.broker.modules.v2.trading.menu.ContentTrend;
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface MenuItemsProvider {

    @NotNull
    List<MasterDetailMenuItem> getMenuItems();

    @NotNull
    ContentTrend createMenuFragment(@NotNull MasterDetailMenuItem menuItem);

    @NotNull
    MasterDetailMenuItem getSelectedItem();

}
