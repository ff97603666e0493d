/*
 * Builds the list of panel views for a given Context; the returned list is declared non-null.
 */
package com.solritra.broker.panels;

import android.content.Context;

import com.solritra.broker.modules.trading.panel.BasePanelView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface PanelFactory {
    @NotNull
    List<BasePanelView<?>> createPanels(@NotNull Context context);
}
