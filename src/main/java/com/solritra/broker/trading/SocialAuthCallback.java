/*
 * Receives the outcome of a social authentication request: a start notice, a SocialAuth result, a
 * list of errors, or a Throwable.
 */
package com.solritra.broker.trading;

import com.solritra.broker.data.types.SocialAuth;

import java.util.List;

public interface SocialAuthCallback {
    void onSocialAuthSuccess(SocialAuth result);

    void onSocialAuthErrors(List<com.solritra.broker.data.types.Error> errors);

    void onRequestStarted();

    void onFailure(Throwable t);
}
