package com.solritra.broker.modules.profile;

import com.solritra.broker.modules.verification.PinEntryListener;

import dagger.MembersInjector;

/**
 * Assigns the presenter field directly, so it must not be private.
 */
public final class DocumentsVerificationDoneTabFragment_MembersInjector implements MembersInjector<DocumentsVerificationDoneTabFragment> {
    public static void injectPresenter(DocumentsVerificationDoneTabFragment instance, PinEntryListener presenter) {
        instance.presenter = presenter;
    }
}
