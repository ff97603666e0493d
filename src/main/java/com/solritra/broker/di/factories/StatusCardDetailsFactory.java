/*
 * Builds a CardStatusUseCase from a CardStatusMapper and a StatusManager via
 * module.provideCardStatusPresenter. The class is abstract and lacks get(), so only the static
 * method is callable.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.status.StatusManager;
import com.solritra.broker.modules.statuses.description.card.CardStatusMapper;
import com.solritra.broker.modules.statuses.description.card.CardStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StatusCardDetailsFactory implements Factory<CardStatusUseCase> {
    public static CardStatusUseCase provideStatusCardDetails(DependencyModule module,
                                                             CardStatusMapper statsProvider,
                                                             StatusManager ratingProvider) {
        // Null from the module is rejected with NullPointerException and the message below.
        return Preconditions.checkNotNull(
                module.provideCardStatusPresenter(statsProvider, ratingProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
