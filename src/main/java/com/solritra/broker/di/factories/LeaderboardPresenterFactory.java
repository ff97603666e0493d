package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.DispatcherProvider;
import com.solritra.broker.modules.tournaments.description.leaderboard.LeaderBoardFlow;
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardMapper;
import com.solritra.broker.tournaments.TournamentLeaderboardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

/**
 * Abstract and without get(), so only the static method is callable. The CoroutineScope argument is forwarded
 * untouched, third of four, to provideLeaderBoardPresenter, and a null presenter throws
 * NullPointerException.
 */
public abstract class LeaderboardPresenterFactory implements Factory<LeaderBoardFlow> {
    public static LeaderBoardFlow provideLeaderboardPresenter(DependencyModule module,
                                                              TournamentLeaderboardManager statsProvider,
                                                              LeaderBoardMapper ratingProvider,
                                                              CoroutineScope contextProvider,
                                                              DispatcherProvider signInProvider) {
        return Preconditions.checkNotNull(
                module.provideLeaderBoardPresenter(statsProvider, ratingProvider, contextProvider, signInProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
