/*
 * Supplies a ToolbarMenuController that the module's createToolbarModule builds from a
 * MenuItemsProvider; get() fetches that value from its provider and the static provide method
 * checks the module's result for null.
 */
package com.solritra.broker.di;

import com.solritra.broker.menu.registry.MenuItemsProvider;
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolbarPresenterFactory implements Factory<ToolbarMenuController> {
    private final AppDependencies module;

    /**
     * A javax.inject Provider of MenuItemsProvider objects, not a MenuItemsProvider itself; get()
     * unwraps it before calling the module.
     */
    private final Provider<MenuItemsProvider> menuItemsProvider;

    public ToolbarPresenterFactory(AppDependencies module, Provider<MenuItemsProvider> menuItemsProvider) {
        this.module = module;
        this.menuItemsProvider = menuItemsProvider;
    }

    public static ToolbarPresenterFactory create(AppDependencies module, Provider<MenuItemsProvider> menuItemsProvider) {
        return new ToolbarPresenterFactory(module, menuItemsProvider);
    }

    public static ToolbarMenuController provideToolbarMenuController(AppDependencies module, MenuItemsProvider menuItemsProvider) {
        ToolbarMenuController instance = module.createToolbarModule(menuItemsProvider);
        // Null from createToolbarModule becomes a NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public ToolbarMenuController get() {
        return provideToolbarMenuController(module, menuItemsProvider.get());
    }
}
