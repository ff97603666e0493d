package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.modules.profile.TitleView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TitleView from module.createProfileEditor with a Context. This factory keeps no
 * instance between calls.
 */
public final class ProfileFactory implements Factory<TitleView> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProfileFactory(AppModule module,
                          Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ProfileFactory create(AppModule module,
                                        Provider<Context> contextProvider) {
        return new ProfileFactory(module, contextProvider);
    }

    /**
     * A null result from createProfileEditor throws NullPointerException with the message below.
     */
    public static TitleView provideProfile(AppModule module,
                                           Context contextProvider) {
        return Preconditions.checkNotNull(
                module.createProfileEditor(contextProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TitleView get() {
        return provideProfile(module, contextProvider.get());
    }
}
