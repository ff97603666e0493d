/*
 * Menu dialog settings: the dialog can always be cancelled, and its layout always comes from the
 * fragment_dialog_menu resource.
 */
package com.solritra.broker.features.flavor.menu.dialog;

import com.solritra.tournaments.R;

public final class MenuDialogConfig implements MenuDialogConfigSource {

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_dialog_menu;
    }

}
