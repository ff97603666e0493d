package com.solritra.broker.modules.tournaments;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController;
import com.solritra.broker.trading.ConfigRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that write dependencies straight into the presenter's package-visible fields.
 * Each one must run before the presenter reads the field it fills.
 */
public final class TournamentFinishFragmentMembersInjector
    implements MembersInjector<TournamentFinishFragmentPresenter> {
  private final Provider<ModalDialogController> tradingModalRouterProvider;
  private final Provider<ConfigRepository> tournamentRepositoryProvider;
  private final Provider<CurrencyFormatter> appPreferencesProvider;

  public TournamentFinishFragmentMembersInjector(Provider<ModalDialogController> tradingModalRouterProvider, Provider<ConfigRepository> tournamentRepositoryProvider, Provider<CurrencyFormatter> appPreferencesProvider) {
    this.tradingModalRouterProvider = tradingModalRouterProvider;
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<TournamentFinishFragmentPresenter> create(Provider<ModalDialogController> tradingModalRouterProvider, Provider<ConfigRepository> tournamentRepositoryProvider, Provider<CurrencyFormatter> appPreferencesProvider) {
    return new TournamentFinishFragmentMembersInjector(tradingModalRouterProvider, tournamentRepositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(TournamentFinishFragmentPresenter instance) {
    injectTradingModalRouter(instance, tradingModalRouterProvider.get());
    injectConfigRepository(instance, tournamentRepositoryProvider.get());
    injectMoneyFormatter(instance, appPreferencesProvider.get());
  }

  public static void injectTradingModalRouter(
      TournamentFinishFragmentPresenter instance,
      ModalDialogController tradingModalRouter
  ) {
    instance.modalDialogController = tradingModalRouter;
  }

  public static void injectConfigRepository(
      TournamentFinishFragmentPresenter instance,
      ConfigRepository tournamentRepository
  ) {
    instance.configRepository = tournamentRepository;
  }

  public static void injectMoneyFormatter(
      TournamentFinishFragmentPresenter instance,
      CurrencyFormatter appPreferences
  ) {
    instance.moneyFormatter = appPreferences;
  }
}
