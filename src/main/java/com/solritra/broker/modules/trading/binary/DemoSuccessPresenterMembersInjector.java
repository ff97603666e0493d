package com.solritra.broker.modules.trading.binary;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.DemoBonusManager;

import dagger.MembersInjector;

/**
 * Writes the presenter's fields directly, so repository and formatter must not become private.
 */
public final class DemoSuccessPresenterMembersInjector implements MembersInjector<DemoSuccessDialogPresenter> {
  public static void injectRepository(DemoSuccessDialogPresenter instance,
      DemoBonusManager repository) {
    instance.repository = repository;
  }

  public static void injectFormatter(DemoSuccessDialogPresenter instance, CurrencyFormatter
      formatter) {
    instance.formatter = formatter;
  }
}
