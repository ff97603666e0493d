/*
 * Produces the DismissAwareDialogFragment for a menu through one factory method.
 */
package com.solritra.broker.menu.item;

import com.solritra.broker.base.DismissAwareDialogFragment;

public interface MenuSource {
    DismissAwareDialogFragment<?> createFragment();
}
