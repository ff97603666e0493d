/*
 * Supplies EndpointConfig from a URL String and a ConfigRepository. Both are resolved from
 * providers on each get() and passed to createEndpointConfig on the held component. The static
 * provideTradingSession makes the call and throws NullPointerException with the fixed message if
 * the component returns null; no EndpointConfig is cached.
 */
package com.solritra.broker.di;

import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.EndpointConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerServiceFactory implements Factory<EndpointConfig> {
    private final AppDependencies component;

    /**
     * The graph decides which String binding feeds this provider; its value becomes
     * createEndpointConfig's first argument.
     */
    private final Provider<String> urlProvider;

    private final Provider<ConfigRepository> quoteSourceProvider;

    public BrokerServiceFactory(AppDependencies component,
                                Provider<String> urlProvider,
            Provider<ConfigRepository> quoteSourceProvider) {

        this.component = component;
        this.urlProvider = urlProvider;
        this.quoteSourceProvider = quoteSourceProvider;
    }

    public static BrokerServiceFactory create(AppDependencies component,
                                              Provider<String> urlProvider,
            Provider<ConfigRepository> quoteSourceProvider) {
        return new BrokerServiceFactory(component, urlProvider, quoteSourceProvider);
    }

    public static EndpointConfig provideTradingSession(AppDependencies component, String url, ConfigRepository quoteSourceObservableConfig) {
        return Preconditions.checkNotNull(component.createEndpointConfig(url, quoteSourceObservableConfig), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EndpointConfig get() {
        return provideTradingSession(component, urlProvider.get(), quoteSourceProvider.get());
    }
}
