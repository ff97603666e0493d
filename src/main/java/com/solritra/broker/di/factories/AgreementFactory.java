/*
 * Supplies an AgreementContent by passing a Context, a ContentRepository and an Executor to
 * AppModule.createAgreementPresenter. The framework builds the factory with create or the
 * constructor, which only store references. Each get then pulls one value from each of the three
 * providers, in parameter order, and hands them to the static provideAgreement, which performs the
 * null check.
 */
package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.modules.agreement.AgreementContent;
import com.solritra.broker.modules.signup.ContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class AgreementFactory implements Factory<AgreementContent> {
    /**
     * Module whose createAgreementPresenter makes the result; the same instance is used for every
     * get.
     */
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ContentRepository> contentRepositoryProvider;
    private final Provider<Executor> executorProvider;

    public AgreementFactory(AppModule module, Provider<Context> contextProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<Executor> executorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.executorProvider = executorProvider;
    }

    public static AgreementFactory create(AppModule module, Provider<Context> contextProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<Executor> executorProvider) {
        return new AgreementFactory(module, contextProvider, contentRepositoryProvider, executorProvider);
    }

    public static AgreementContent provideAgreement(AppModule instance, Context context, ContentRepository contentRepository, Executor executor) {
        // checkNotNull turns a null from the module into a NullPointerException carrying this
        // message, so callers of get never receive null.
        return Preconditions.checkNotNull(instance.createAgreementPresenter(context, contentRepository, executor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AgreementContent get() {
        // Nothing is cached here: each call asks every provider again and builds through the
        // module, so reuse of one AgreementContent depends on the module returning the same
        // object.
        return provideAgreement(module, contextProvider.get(), contentRepositoryProvider.get(), executorProvider.get());
    }
}
