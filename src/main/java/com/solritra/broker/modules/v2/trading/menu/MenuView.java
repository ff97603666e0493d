/*
 * View contract for a master-detail menu: it sets the item list, shows or checks single items,
 * opens a fragment under a tag with a title, and shows a title.
 */
package com.solritra.broker.modules.v2.trading.menu;

import androidx.fragment.app.Fragment;

import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem;

import java.util.List;

public interface MenuView {

    void setItems(List<MasterDetailMenuItem> menuItems);

    void showItem(MasterDetailMenuItem menuItem);

    void setItemChecked(MasterDetailMenuItem menuItem, boolean checked);

    void openFragment(String fragmentTag, Fragment fragment, String title);

    void showTitle(String title);
}
