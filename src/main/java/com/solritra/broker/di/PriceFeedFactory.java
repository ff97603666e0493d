/*
 * Wires an OkHttpClient and a Gson into the module. get takes one value from each provider, client
 * first, and hands them to providePriceFeed. That static method calls the module and rejects null,
 * and it can be called directly when both inputs are at hand.
 */
package com.solritra.broker.di;

import com.solritra.broker.websockets.phoenix.PhoenixSocketClient;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies the PhoenixSocketClient that createPhoenixSocketClient builds from an OkHttpClient and a
 * Gson.
 */
public final class PriceFeedFactory implements Factory<PhoenixSocketClient> {
  private final AppDependencies module;

  /**
   * Supplies the OkHttpClient, the first argument to createPhoenixSocketClient.
   */
  private final Provider<OkHttpClient> clientProvider;

  /**
   * Supplies the Gson, the second argument.
   */
  private final Provider<Gson> gsonProvider;

  public PriceFeedFactory(AppDependencies module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static PriceFeedFactory create(AppDependencies module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new PriceFeedFactory(module, clientProvider, gsonProvider);
  }

  public static PhoenixSocketClient providePriceFeed(AppDependencies module, OkHttpClient client, Gson gson) {
    PhoenixSocketClient socketClient = module.createPhoenixSocketClient(client, gson);
    // Throws NullPointerException with this message when the module returns null, so get never
    // returns null.
    Preconditions.checkNotNull(socketClient, "Cannot return null from a non-@Nullable @Provides method");
    return socketClient;
  }

  @Override
  public PhoenixSocketClient get() {
    return providePriceFeed(module, clientProvider.get(), gsonProvider.get());
  }
}
