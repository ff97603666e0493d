/*
 * Fills five injected fields of an existing PresentsListFragmentPresenter. The injector keeps one
 * Provider per field. Each injectMembers call asks every provider for a value at that moment and
 * passes it to the static setter for that field, which assigns it straight onto the instance.
 * Nothing is cached between calls, so injecting two presenters means two rounds of provider
 * lookups. Whether both presenters get the same objects depends on how each provider was bound.
 */
package com.solritra.broker.modules.presents;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.modules.trading.FragmentVisibilityManager;
import com.solritra.broker.tournaments.TournamentPresentListenerRegistry;
import com.solritra.broker.tournaments.TournamentPresentsLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static field setters for PresentsListFragmentPresenter, each named after the field it sets.
 */
public final class PresentsListFragmentPresenter_MembersInjector implements MembersInjector<PresentsListFragmentPresenter> {
  /**
   * Providers are held instead of values, so no lookup happens until a presenter is injected. The
   * constructor only stores them.
   */
  private final Provider<FragmentVisibilityManager> leftPanelControllerProvider;
  private final Provider<TournamentPresentsLoader> tournamentPresentRepositoryProvider;
  private final Provider<TournamentPresentListenerRegistry> tournamentPresentsObserverProvider;
  private final Provider<CurrencyFormatter> moneyFormatterProvider;
  private final Provider<AppPreferences> preferencesProvider;

  public PresentsListFragmentPresenter_MembersInjector(Provider<FragmentVisibilityManager> leftPanelControllerProvider, Provider<TournamentPresentsLoader> tournamentPresentRepositoryProvider, Provider<TournamentPresentListenerRegistry> tournamentPresentsObserverProvider, Provider<CurrencyFormatter> moneyFormatterProvider, Provider<AppPreferences> preferencesProvider) {
    this.leftPanelControllerProvider = leftPanelControllerProvider;
    this.tournamentPresentRepositoryProvider = tournamentPresentRepositoryProvider;
    this.tournamentPresentsObserverProvider = tournamentPresentsObserverProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static factory that only wraps the constructor. Its provider order must match the
   * constructor's parameter order.
   */
  public static MembersInjector<PresentsListFragmentPresenter> create(Provider<FragmentVisibilityManager> leftPanelControllerProvider, Provider<TournamentPresentsLoader> tournamentPresentRepositoryProvider, Provider<TournamentPresentListenerRegistry> tournamentPresentsObserverProvider, Provider<CurrencyFormatter> moneyFormatterProvider, Provider<AppPreferences> preferencesProvider) {
    return new PresentsListFragmentPresenter_MembersInjector(leftPanelControllerProvider, tournamentPresentRepositoryProvider, tournamentPresentsObserverProvider, moneyFormatterProvider, preferencesProvider);
  }

  /**
   * Fields are set in a fixed order: panel controller, presents loader, listener registry, money
   * formatter, then preferences. If a provider throws, the sequence stops and the later fields
   * stay unset on the instance.
   */
  @Override
  public void injectMembers(PresentsListFragmentPresenter instance) {
    injectLeftPanelController(instance, leftPanelControllerProvider.get());
    injectTournamentPresentRepository(instance, tournamentPresentRepositoryProvider.get());
    injectTournamentPresentsObserver(instance, tournamentPresentsObserverProvider.get());
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Each setter writes one field directly and can be called alone, for example to set a single
   * dependency without a full injectMembers pass.
   */
  public static void injectLeftPanelController(PresentsListFragmentPresenter instance,
      FragmentVisibilityManager leftPanelController) {
    instance.leftPanelController = leftPanelController;
  }

  public static void injectTournamentPresentRepository(PresentsListFragmentPresenter instance,
      TournamentPresentsLoader tournamentPresentRepository) {
    instance.tournamentPresentRepository = tournamentPresentRepository;
  }

  public static void injectTournamentPresentsObserver(PresentsListFragmentPresenter instance,
      TournamentPresentListenerRegistry tournamentPresentsObserver) {
    instance.tournamentPresentsObserver = tournamentPresentsObserver;
  }

  public static void injectMoneyFormatter(PresentsListFragmentPresenter instance,
      CurrencyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }

  public static void injectPreferences(PresentsListFragmentPresenter instance,
      AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
