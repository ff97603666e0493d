package com.solritra.broker.modules.trading.panel;

import android.view.View;

import com.solritra.broker.modules.trading.FragmentVisibilityManager;

/**
 * Writes the manager into leftPanelController; the method name does not match the field it sets.
 * Nothing is checked for null.
 */
public final class BasePanelPresenterInjector<T extends View> implements dagger.MembersInjector<BasePanelViewPresenter<T>> {
  public static <T extends View> void injectTradingListener(BasePanelViewPresenter<T> instance,
      FragmentVisibilityManager fragmentVisibilityManager) {
    instance.leftPanelController = fragmentVisibilityManager;
  }
}
