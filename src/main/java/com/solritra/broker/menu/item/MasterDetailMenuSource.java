/*
 * Menu source whose createFragment returns a new MasterDetailMenuFragment, typed as a
 * DismissAwareDialogFragment, on every call.
 */
package com.solritra.broker.menu.item;

import com.solritra.broker.base.DismissAwareDialogFragment;
import com.solritra.broker.modules.v2.trading.menu.MasterDetailMenuFragment;

import org.jetbrains.annotations.NotNull;

public final class MasterDetailMenuSource implements MenuSource {

    @NotNull
    @Override
    public DismissAwareDialogFragment<?> createFragment() {
        return new MasterDetailMenuFragment();
    }

}
