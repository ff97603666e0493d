package com.solritra.broker.di.factories;

import com.solritra.broker.modules.signin.SignInRequestFactory;
import com.solritra.broker.trading.StringTransform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract with only a static method. A null from createSignInRequestFactory throws
 * NullPointerException instead of being returned.
 */
public abstract class SignInFactory implements Factory<SignInRequestFactory> {
    public static SignInRequestFactory provideSignIn(AppModule module,
                                                     StringTransform details) {
        return Preconditions.checkNotNull(
                module.createSignInRequestFactory(details),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
