/*
 * Lets Dagger build FaqPresenter by resolving a FaqRepository from its provider inside get() and
 * passing it to the presenter's constructor.
 */
package com.solritra.broker.faq.view;

import com.solritra.broker.faq.FaqRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces a new FaqPresenter on every get() from the FaqRepository provider.
 */
public final class FaqPresenterFactory implements Factory<FaqPresenter> {

    private final Provider<FaqRepository> faqRepositoryProvider;

    public FaqPresenterFactory(Provider<FaqRepository> faqRepositoryProvider) {
        this.faqRepositoryProvider = faqRepositoryProvider;
    }

    @Override
    public FaqPresenter get() {
        // The repository is resolved per call, so when the provider is a FaqRepositoryFactory,
        // each presenter gets its own new repository.
        return new FaqPresenter(faqRepositoryProvider.get());
    }

    public static FaqPresenterFactory create(Provider<FaqRepository> faqRepositoryProvider) {
        return new FaqPresenterFactory(faqRepositoryProvider);
    }
}
