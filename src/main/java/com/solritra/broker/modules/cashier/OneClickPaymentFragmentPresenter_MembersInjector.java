/*
 * A Dagger members injector copies values from five providers into the protected fields of a
 * OneClickPaymentFragmentPresenter. injectMembers calls get() on each provider once per injection,
 * in the order context, device token, API, purse provider and client token. Each value is then
 * written through its own static setter. Those setters can also be called one by one. Two separate
 * TokenProvider providers are kept, so the device and client tokens can come from different
 * bindings even though they share a type.
 */
package com.solritra.broker.modules.cashier;

import android.content.Context;

import com.solritra.broker.helpers.TokenProvider;
import com.solritra.broker.net.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneClickPaymentFragmentPresenter_MembersInjector implements MembersInjector<OneClickPaymentFragmentPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<TokenProvider> deviceInfoProvider;
  private final Provider<ApiService> apiProvider;
  private final Provider<PurseProvider> purseProviderProvider;
  private final Provider<TokenProvider> clientInfoProvider;

  /**
   * The providers are stored but not called here, so values are fetched only when injectMembers
   * runs.
   */
  public OneClickPaymentFragmentPresenter_MembersInjector(Provider<Context> contextProvider, Provider<TokenProvider> deviceInfoProvider, Provider<ApiService> apiProvider, Provider<PurseProvider> purseProviderProvider, Provider<TokenProvider> clientInfoProvider) {
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.apiProvider = apiProvider;
    this.purseProviderProvider = purseProviderProvider;
    this.clientInfoProvider = clientInfoProvider;
  }

  public static MembersInjector<OneClickPaymentFragmentPresenter> create(Provider<Context> contextProvider, Provider<TokenProvider> deviceInfoProvider, Provider<ApiService> apiProvider, Provider<PurseProvider> purseProviderProvider, Provider<TokenProvider> clientInfoProvider) {
    return new OneClickPaymentFragmentPresenter_MembersInjector(contextProvider, deviceInfoProvider, apiProvider, purseProviderProvider, clientInfoProvider);
  }

  @Override
  public void injectMembers(OneClickPaymentFragmentPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectApi(instance, apiProvider.get());
    injectPurseProvider(instance, purseProviderProvider.get());
    injectClientInfo(instance, clientInfoProvider.get());
  }


  /**
   * These setters assign the presenter's fields directly. This works because the fields are
   * protected and this class is in the same package.
   */
  public static void injectContext(OneClickPaymentFragmentPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectDeviceInfo(OneClickPaymentFragmentPresenter instance, TokenProvider deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectApi(OneClickPaymentFragmentPresenter instance, ApiService api) {
    instance.api = api;
  }

  public static void injectPurseProvider(OneClickPaymentFragmentPresenter instance, PurseProvider purseProvider) {
    instance.purseProvider = purseProvider;
  }

  public static void injectClientInfo(OneClickPaymentFragmentPresenter instance, TokenProvider clientInfo) {
    instance.clientInfo = clientInfo;
  }
}
