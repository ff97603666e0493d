/*
 * Wraps AppModule.createTitleView as a Dagger Factory. get() pulls a Context from its provider and
 * passes it, with the module, to the static provideTitleView, which callers that already hold a
 * Context can also call directly.
 */
package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.modules.profile.TitleView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TitleView from module.createTitleView with a Context. This factory keeps no
 * instance between calls.
 */
public final class TitleViewFactory implements Factory<TitleView> {
    private final AppModule module;

    /**
     * Queried on every get(), so each TitleView is built with whatever Context the provider
     * returns at that moment.
     */
    private final Provider<Context> contextProvider;

    public TitleViewFactory(AppModule module,
                          Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TitleViewFactory create(AppModule module,
                                        Provider<Context> contextProvider) {
        return new TitleViewFactory(module, contextProvider);
    }

    /**
     * A null result from createTitleView throws NullPointerException with the message below.
     */
    public static TitleView provideTitleView(AppModule module,
                                           Context contextProvider) {
        // The parameter named contextProvider is a resolved Context, not a Provider.
        return Preconditions.checkNotNull(
                module.createTitleView(contextProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TitleView get() {
        return provideTitleView(module, contextProvider.get());
    }
}
