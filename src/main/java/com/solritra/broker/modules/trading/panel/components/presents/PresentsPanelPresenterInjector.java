/*
 * Sets four collaborators into a PresentsPanelViewPresenter as a Dagger MembersInjector: app
 * preferences, a tournament presents loader, the trading config manager and a tournament present
 * listener registry. The constructor and create only store the providers. injectMembers reads each
 * provider once per call and forwards the value to a static setter, which can also be called on
 * its own. Setter names follow the provider names rather than the fields they write, which are
 * preferences, tournamentPresentRepository, tradingToolConfig and tournamentPresentsObserver.
 */
package com.solritra.broker.modules.trading.panel.components.presents;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.tournaments.TournamentPresentListenerRegistry;
import com.solritra.broker.tournaments.TournamentPresentsLoader;

public final class PresentsPanelPresenterInjector implements dagger.MembersInjector<PresentsPanelViewPresenter> {
  private final javax.inject.Provider<AppPreferences> commonStoreProvider;
  private final javax.inject.Provider<TournamentPresentsLoader> presentsSourceProvider;
  private final javax.inject.Provider<TradingConfigManager> userSessionProvider;
  private final javax.inject.Provider<TournamentPresentListenerRegistry> presentsStoreProvider;

  public PresentsPanelPresenterInjector(javax.inject.Provider<AppPreferences> commonStoreProvider, javax.inject.Provider<TournamentPresentsLoader> presentsSourceProvider, javax.inject.Provider<TradingConfigManager> userSessionProvider, javax.inject.Provider<TournamentPresentListenerRegistry> presentsStoreProvider) {
    this.commonStoreProvider = commonStoreProvider;
    this.presentsSourceProvider = presentsSourceProvider;
    this.userSessionProvider = userSessionProvider;
    this.presentsStoreProvider = presentsStoreProvider;
  }

  public static dagger.MembersInjector<PresentsPanelViewPresenter> create(javax.inject.Provider<AppPreferences> commonStoreProvider, javax.inject.Provider<TournamentPresentsLoader> presentsSourceProvider, javax.inject.Provider<TradingConfigManager> userSessionProvider, javax.inject.Provider<TournamentPresentListenerRegistry> presentsStoreProvider) {
    return new PresentsPanelPresenterInjector(commonStoreProvider, presentsSourceProvider, userSessionProvider, presentsStoreProvider);
  }

  @Override
  public void injectMembers(PresentsPanelViewPresenter instance) {
    // The order is preferences, loader, config, registry; a provider that throws stops the
    // sequence and leaves the later fields as they were.
    injectCommonStore(instance, commonStoreProvider.get());
    injectPresentsSource(instance, presentsSourceProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectPresentsStore(instance, presentsStoreProvider.get());
  }

  public static void injectCommonStore(PresentsPanelViewPresenter instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresentsSource(PresentsPanelViewPresenter instance,
      TournamentPresentsLoader tournamentPresentRepository) {
    // The loader type is stored under the field name tournamentPresentRepository.
    instance.tournamentPresentRepository = tournamentPresentRepository;
  }

  public static void injectUserSession(PresentsPanelViewPresenter instance,
      TradingConfigManager tradingConfigManager) {
    instance.tradingToolConfig = tradingConfigManager;
  }

  public static void injectPresentsStore(PresentsPanelViewPresenter instance, TournamentPresentListenerRegistry tournamentPresentsObserver) {
    // The listener registry goes into tournamentPresentsObserver and is set last.
    instance.tournamentPresentsObserver = tournamentPresentsObserver;
  }
}
