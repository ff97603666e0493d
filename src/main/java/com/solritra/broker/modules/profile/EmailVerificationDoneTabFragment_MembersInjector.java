package com.solritra.broker.modules.profile;

import com.solritra.broker.modules.verification.PinEntryListener;

import dagger.MembersInjector;

/**
 * Assigns the navigator field directly, so it must not be private.
 */
public final class EmailVerificationDoneTabFragment_MembersInjector implements MembersInjector<EmailVerificationDoneTabFragment> {
    public static void injectNavigator(EmailVerificationDoneTabFragment instance, PinEntryListener navigator) {
        instance.navigator = navigator;
    }
}
