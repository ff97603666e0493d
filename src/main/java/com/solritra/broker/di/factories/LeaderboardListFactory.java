/*
 * Builds a LeaderBoardLoader by passing a TournamentUsersRepository and a LeaderBoardMapper to
 * module.provideLeaderBoardUseCase. The class is abstract with no get(), so callers use the static
 * method directly.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.tournaments.description.leaderboard.LeaderBoardLoader;
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardMapper;
import com.solritra.broker.tournaments.TournamentUsersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LeaderboardListFactory implements Factory<LeaderBoardLoader> {
    public static LeaderBoardLoader provideLeaderboardList(DependencyModule module,
                                                     TournamentUsersRepository statsProvider,
                                                     LeaderBoardMapper ratingProvider) {
        // A null loader from the module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideLeaderBoardUseCase(statsProvider, ratingProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
