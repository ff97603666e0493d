/*
 * Supplies a LeaderBoardMapper. get() fetches a CurrencyFormatter, a ConfigRepository and a
 * Context from their providers and passes them, with the stored module, to provideLeaderboardView.
 * That static method calls module.provideLeaderBoardMapper and refuses a null result. Construction
 * only stores references, and nothing is cached between get() calls.
 */
package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardMapper;
import com.solritra.broker.trading.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LeaderboardFactory implements Factory<LeaderBoardMapper> {
    private final DependencyModule module;

    /**
     * Supplies the CurrencyFormatter, which is passed first to the module.
     */
    private final Provider<CurrencyFormatter> statsProvider;

    /**
     * Supplies the ConfigRepository, which is passed second to the module.
     */
    private final Provider<ConfigRepository> ratingProvider;

    /**
     * Supplies the Context, which is passed last.
     */
    private final Provider<Context> contextProvider;

    public LeaderboardFactory(
            DependencyModule module,
            Provider<CurrencyFormatter> statsProvider,
            Provider<ConfigRepository> ratingProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.statsProvider = statsProvider;
        this.ratingProvider = ratingProvider;
        this.contextProvider = contextProvider;
    }

    public static LeaderboardFactory create(
            DependencyModule module,
            Provider<CurrencyFormatter> statsProvider,
            Provider<ConfigRepository> ratingProvider,
            Provider<Context> contextProvider) {
        return new LeaderboardFactory(module, statsProvider, ratingProvider, contextProvider);
    }

    public static LeaderBoardMapper provideLeaderboardView(
            DependencyModule module,
            CurrencyFormatter statsProvider,
            ConfigRepository ratingProvider,
            Context contextProvider) {
        // Throws NullPointerException with this message if the module returns null; otherwise the
        // mapper is returned unchanged.
        return Preconditions.checkNotNull(
                module.provideLeaderBoardMapper(statsProvider, ratingProvider, contextProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LeaderBoardMapper get() {
        return provideLeaderboardView(module, statsProvider.get(), ratingProvider.get(), contextProvider.get());
    }
}
