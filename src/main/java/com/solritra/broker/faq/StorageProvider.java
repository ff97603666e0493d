package com.solritra.broker.faq;

import com.solritra.broker.trading.EndpointConfig;
import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.helpers.WebDownloader;
import com.google.gson.Gson;

import g.c.c_2;
import j.a.a;

/**
 * Builds a new FaqRepository on each get() call from endpoint config, downloader, locale manager
 * and Gson.
 */
public final class StorageProvider implements c_2<FaqRepository> {
    private final a<EndpointConfig> endpointConfigProvider;
    private final a<Gson> gsonProvider;
    private final a<LocaleManager> localeManagerProvider;
    private final a<WebDownloader> webDownloaderProvider;

    public StorageProvider(a<EndpointConfig> endpointConfigProvider, a<WebDownloader> webDownloaderProvider, a<LocaleManager> localeManagerProvider, a<Gson> gsonProvider) {
        this.endpointConfigProvider = endpointConfigProvider;
        this.webDownloaderProvider = webDownloaderProvider;
        this.localeManagerProvider = localeManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    public static StorageProvider create(a<EndpointConfig> endpointConfigProvider, a<WebDownloader> webDownloaderProvider, a<LocaleManager> localeManagerProvider, a<Gson> gsonProvider) {
        return new StorageProvider(endpointConfigProvider, webDownloaderProvider, localeManagerProvider, gsonProvider);
    }

    @Override
    public FaqRepository get() {
        // Arguments follow constructor order, not field order, and are fetched only when get() is
        // called.
        return new FaqRepository(this.endpointConfigProvider.get(), this.webDownloaderProvider.get(), this.localeManagerProvider.get(), this.gsonProvider.get());
    }
}
