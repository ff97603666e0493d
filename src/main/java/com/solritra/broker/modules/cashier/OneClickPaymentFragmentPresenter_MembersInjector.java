package com.solritra.broker.modules.cashier;

import android.content.Context;

import com.solritra.broker.helpers.TokenProvider;
import com.solritra.broker.net.api.ApiService;

import g.b;

/**
 * Writes each dependency straight into the presenter's protected fields. Renaming or changing the
 * type of those fields requires matching changes to these setters.
 */
public final class OneClickPaymentFragmentPresenter_MembersInjector implements b<OneClickPaymentFragmentPresenter> {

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
