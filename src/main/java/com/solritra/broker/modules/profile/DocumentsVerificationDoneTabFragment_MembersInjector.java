/*
 * Dagger members injector for DocumentsVerificationDoneTabFragment that takes one PinEntryListener
 * from its provider on each injectMembers call and stores it in the fragment.
 */
package com.solritra.broker.modules.profile;

import com.solritra.broker.modules.verification.PinEntryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the pinEntryListener field directly, so it must not be private.
 */
public final class DocumentsVerificationDoneTabFragment_MembersInjector implements MembersInjector<DocumentsVerificationDoneTabFragment> {
  private final Provider<PinEntryListener> presenterProvider;

  public DocumentsVerificationDoneTabFragment_MembersInjector(Provider<PinEntryListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DocumentsVerificationDoneTabFragment> create(Provider<PinEntryListener> presenterProvider) {
    return new DocumentsVerificationDoneTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DocumentsVerificationDoneTabFragment instance) {
    // get() runs on every injection, so injecting twice may install a different listener instance.
    injectPinEntryListener(instance, presenterProvider.get());
  }

    /**
     * Static, so other generated code can set the listener with a value it already holds; a repeat
     * call replaces the earlier listener.
     */
    public static void injectPinEntryListener(DocumentsVerificationDoneTabFragment instance, PinEntryListener presenter) {
        instance.pinEntryListener = presenter;
    }
}
