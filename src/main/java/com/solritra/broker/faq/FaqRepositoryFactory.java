/*
 * Lets Dagger create FaqRepository without a module method. The factory only stores four
 * providers, and get() resolves each one and calls the FaqRepository constructor directly.
 * create() is a static alias for the constructor and takes the same parameter order.
 */
package com.solritra.broker.faq;

import com.solritra.broker.trading.EndpointConfig;
import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.helpers.WebDownloader;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new FaqRepository on each get() call from endpoint config, downloader, locale manager
 * and Gson.
 */
public final class FaqRepositoryFactory implements Factory<FaqRepository> {
    private final Provider<EndpointConfig> endpointConfigProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<LocaleManager> localeManagerProvider;
    private final Provider<WebDownloader> webDownloaderProvider;

    /**
     * Each Provider has a different type argument, so passing the providers in the wrong order
     * fails to compile rather than mixing up dependencies.
     */
    public FaqRepositoryFactory(Provider<EndpointConfig> endpointConfigProvider, Provider<WebDownloader> webDownloaderProvider, Provider<LocaleManager> localeManagerProvider, Provider<Gson> gsonProvider) {
        this.endpointConfigProvider = endpointConfigProvider;
        this.webDownloaderProvider = webDownloaderProvider;
        this.localeManagerProvider = localeManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Resolves no provider here; every dependency is fetched later, once per get().
     */
    public static FaqRepositoryFactory create(Provider<EndpointConfig> endpointConfigProvider, Provider<WebDownloader> webDownloaderProvider, Provider<LocaleManager> localeManagerProvider, Provider<Gson> gsonProvider) {
        return new FaqRepositoryFactory(endpointConfigProvider, webDownloaderProvider, localeManagerProvider, gsonProvider);
    }

    @Override
    public FaqRepository get() {
        // Arguments follow constructor order, not field order, and are fetched only when get() is
        // called.
        return new FaqRepository(this.endpointConfigProvider.get(), this.webDownloaderProvider.get(), this.localeManagerProvider.get(), this.gsonProvider.get());
    }
}
