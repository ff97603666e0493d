/*
 * Dagger members injector that fills an EmailVerificationDoneTabFragment's pinEntryListener with
 * one value from its provider on each injectMembers call.
 */
package com.solritra.broker.modules.profile;

import com.solritra.broker.modules.verification.PinEntryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the pinEntryListener field directly, so it must not be private.
 */
public final class EmailVerificationDoneTabFragment_MembersInjector implements MembersInjector<EmailVerificationDoneTabFragment> {
  private final Provider<PinEntryListener> navigatorProvider;

  public EmailVerificationDoneTabFragment_MembersInjector(Provider<PinEntryListener> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<EmailVerificationDoneTabFragment> create(Provider<PinEntryListener> navigatorProvider) {
    return new EmailVerificationDoneTabFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(EmailVerificationDoneTabFragment instance) {
    injectPinEntryListener(instance, navigatorProvider.get());
  }

    /**
     * Static form of the same write, usable with a listener obtained elsewhere; the value is
     * stored without checks, null included.
     */
    public static void injectPinEntryListener(EmailVerificationDoneTabFragment instance, PinEntryListener navigator) {
        instance.pinEntryListener = navigator;
    }
}
