package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.helpers.AttributionHelper;
import com.solritra.broker.helpers.TokenProvider;
import com.solritra.broker.modules.signup.SignUpParamsBuilder;
import com.solritra.broker.trading.StringTransform;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract and without get(), so only the static method is callable. It forwards five
 * dependencies, Context first and StringTransform last, to createSignUpParamsBuilder and throws
 * NullPointerException if that returns null.
 */
public abstract class SignUpFactory implements Factory<SignUpParamsBuilder> {
    public static SignUpParamsBuilder provideSignUp(AppModule module,
                                                    Context statsProvider,
                                                    AttributionHelper ratingProvider,
                                                    TokenProvider contextProvider,
                                                    Gson serverTimeRequest,
                                                    StringTransform signInProvider) {
        return Preconditions.checkNotNull(
                module.createSignUpParamsBuilder(statsProvider, ratingProvider, contextProvider, serverTimeRequest, signInProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
