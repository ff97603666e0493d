/*
 * Lets a FaqMapper be requested through the Provider interface by delegating get to the static
 * provideTracker, which calls the module.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.faq.view.FaqMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FaqMapper from provideFaqMapper, with no dependencies and no caching.
 */
public final class TrackerFactory implements Factory<FaqMapper> {
    private final DependencyModule module;

    public TrackerFactory(DependencyModule module) {
        this.module = module;
    }

    public static TrackerFactory create(DependencyModule module) {
        return new TrackerFactory(module);
    }

    public static FaqMapper provideTracker(DependencyModule instance) {
        // Rejects a null mapper from the module with NullPointerException and this message.
        return Preconditions.checkNotNull(instance.provideFaqMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FaqMapper get() {
        return provideTracker(module);
    }
}
