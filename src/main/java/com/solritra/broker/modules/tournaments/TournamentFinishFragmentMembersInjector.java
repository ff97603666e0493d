/*
 * Fills the three injectable fields of a TournamentFinishFragmentPresenter from Dagger providers.
 * create wraps the providers in an injector, and injectMembers then asks each provider for an
 * instance and passes it to one static setter per field. The setters write the fields directly, so
 * those presenter fields must be visible from this package, not private.
 */
package com.solritra.broker.modules.tournaments;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController;
import com.solritra.broker.trading.ConfigRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TournamentFinishFragmentMembersInjector
    implements MembersInjector<TournamentFinishFragmentPresenter> {
  /**
   * Only the providers are stored here; get() runs on each one every time injectMembers is called,
   * so the provider's scope decides whether presenters share an instance.
   */
  private final Provider<ModalDialogController> modalDialogControllerProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<CurrencyFormatter> moneyFormatterProvider;

  public TournamentFinishFragmentMembersInjector(Provider<ModalDialogController> modalDialogControllerProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<CurrencyFormatter> moneyFormatterProvider) {
    this.modalDialogControllerProvider = modalDialogControllerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  public static MembersInjector<TournamentFinishFragmentPresenter> create(Provider<ModalDialogController> modalDialogControllerProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<CurrencyFormatter> moneyFormatterProvider) {
    return new TournamentFinishFragmentMembersInjector(modalDialogControllerProvider, configRepositoryProvider, moneyFormatterProvider);
  }

  @Override
  public void injectMembers(TournamentFinishFragmentPresenter instance) {
    // Each provider is resolved once per call, in this order: modal controller, then config
    // repository, then formatter.
    injectModalDialogController(instance, modalDialogControllerProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
  }

  /**
   * Each static setter can also be called on its own to replace one dependency without resolving
   * the other providers.
   */
  public static void injectModalDialogController(
      TournamentFinishFragmentPresenter instance,
      ModalDialogController modalDialogController
  ) {
    instance.modalDialogController = modalDialogController;
  }

  public static void injectConfigRepository(
      TournamentFinishFragmentPresenter instance,
      ConfigRepository configRepository
  ) {
    instance.configRepository = configRepository;
  }

  public static void injectMoneyFormatter(
      TournamentFinishFragmentPresenter instance,
      CurrencyFormatter moneyFormatter
  ) {
    instance.moneyFormatter = moneyFormatter;
  }
}
