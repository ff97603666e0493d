/*
 * Sets one dependency, a FragmentVisibilityManager, into the leftPanelController field of a
 * BasePanelViewPresenter of any View type T, as a Dagger MembersInjector. injectMembers takes one
 * instance from the provider and passes it to the static injectLeftPanelController, which callers
 * can also use directly with a manager they already hold.
 */
package com.solritra.broker.modules.trading.panel;

import android.view.View;

import com.solritra.broker.modules.trading.FragmentVisibilityManager;

/**
 * Writes the manager into leftPanelController.
 * Nothing is checked for null.
 */
public final class BasePanelPresenterInjector<T extends View> implements dagger.MembersInjector<BasePanelViewPresenter<T>> {
  private final javax.inject.Provider<FragmentVisibilityManager> tradingListenerProvider;

  public BasePanelPresenterInjector(javax.inject.Provider<FragmentVisibilityManager> tradingListenerProvider) {
    this.tradingListenerProvider = tradingListenerProvider;
  }

  public static <T extends View> dagger.MembersInjector<BasePanelViewPresenter<T>> create(javax.inject.Provider<FragmentVisibilityManager> tradingListenerProvider) {
    return new BasePanelPresenterInjector<T>(tradingListenerProvider);
  }

  @Override
  public void injectMembers(BasePanelViewPresenter<T> instance) {
    // The provider is asked again on every call; whether that yields one shared manager depends on
    // its binding.
    injectLeftPanelController(instance, tradingListenerProvider.get());
  }

  public static <T extends View> void injectLeftPanelController(BasePanelViewPresenter<T> instance,
      FragmentVisibilityManager fragmentVisibilityManager) {
    instance.leftPanelController = fragmentVisibilityManager;
  }
}
