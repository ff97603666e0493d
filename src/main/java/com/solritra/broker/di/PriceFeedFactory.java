package com.solritra.broker.di;

import com.solritra.broker.websockets.phoenix.PhoenixSocketClient;

import com.google.gson.Gson;

import g.c.c_2;
import g.c.d_2;

import j.a.a;

import okhttp3.OkHttpClient;

/**
 * Supplies the PhoenixSocketClient that createTimeSyncClient builds from an OkHttpClient and a
 * Gson.
 */
public final class PriceFeedFactory implements c_2<PhoenixSocketClient> {
  private final AppDependencies module;

  private final a<OkHttpClient> clientProvider;

  private final a<Gson> gsonProvider;

  public PriceFeedFactory(AppDependencies module, a<OkHttpClient> clientProvider, a<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static PriceFeedFactory create(AppDependencies module, a<OkHttpClient> clientProvider, a<Gson> gsonProvider) {
    return new PriceFeedFactory(module, clientProvider, gsonProvider);
  }

  /**
   * The Gson here is whatever gsonProvider yields. Changing that binding changes what the socket
   * client receives.
   */
  public static PhoenixSocketClient providePriceFeed(AppDependencies module, OkHttpClient client, Gson gson) {
    PhoenixSocketClient socketClient = module.createTimeSyncClient(client, gson);
    d_2.a(socketClient, "Cannot return null from a non-@Nullable @Provides method");
    return socketClient;
  }

  @Override
  public PhoenixSocketClient get() {
    return providePriceFeed(module, clientProvider.get(), gsonProvider.get());
  }
}
