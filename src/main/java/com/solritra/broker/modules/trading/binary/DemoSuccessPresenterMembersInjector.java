/*
 * Dagger members injector for DemoSuccessDialogPresenter. It holds one provider each for the
 * repository and formatter fields. injectMembers fetches both values and assigns them through
 * static setters that write the fields directly.
 */
package com.solritra.broker.modules.trading.binary;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.DemoBonusManager;

import dagger.MembersInjector;

public final class DemoSuccessPresenterMembersInjector implements MembersInjector<DemoSuccessDialogPresenter> {
  private final javax.inject.Provider<DemoBonusManager> repositoryProvider;
  private final javax.inject.Provider<CurrencyFormatter> formatterProvider;

  public DemoSuccessPresenterMembersInjector(javax.inject.Provider<DemoBonusManager> repositoryProvider, javax.inject.Provider<CurrencyFormatter> formatterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.formatterProvider = formatterProvider;
  }

  public static dagger.MembersInjector<DemoSuccessDialogPresenter> create(javax.inject.Provider<DemoBonusManager> repositoryProvider, javax.inject.Provider<CurrencyFormatter> formatterProvider) {
    return new DemoSuccessPresenterMembersInjector(repositoryProvider, formatterProvider);
  }

  /**
   * The repository is set before the formatter. Each get() runs at injection time, so a repeated
   * call asks the providers again and overwrites both fields.
   */
  @Override
  public void injectMembers(DemoSuccessDialogPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  public static void injectRepository(DemoSuccessDialogPresenter instance,
      DemoBonusManager repository) {
    // The DemoBonusManager is stored in the field named repository, which is the one
    // onDemoAlertDismissed uses to mark the alert disabled.
    instance.repository = repository;
  }

  public static void injectFormatter(DemoSuccessDialogPresenter instance, CurrencyFormatter
      formatter) {
    instance.formatter = formatter;
  }
}
