/*
 * Builds a PrizeListUseCase by forwarding a TournamentUsersObserver, a ConfigRepository and a
 * CurrencyFormatter, in that order, to module.provideTournamentPrizePresenter. Being abstract
 * without get(), it offers only the static method.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.tournaments.description.prize.PrizeListUseCase;
import com.solritra.broker.tournaments.TournamentUsersObserver;
import com.solritra.broker.trading.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PrizeFactory implements Factory<PrizeListUseCase> {
    public static PrizeListUseCase providePrizeView(DependencyModule module,
                                                    TournamentUsersObserver statsProvider,
                                                    ConfigRepository ratingProvider,
                                                    CurrencyFormatter contextProvider) {
        // A non-null result from the module passes through unchanged; a null throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideTournamentPrizePresenter(statsProvider, ratingProvider, contextProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
