/*
 * Supplies a menu dialog's cancelable flag and the layout resource id to use.
 */
package com.solritra.broker.features.flavor.menu.dialog;

public interface MenuDialogConfigSource {
    boolean isCancelable();

    int getLayoutResId();
}
