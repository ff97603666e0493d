/*
 * Single-method callback interface, implemented by VerificationCallback.
 */
package com.solritra.broker.modules.verification;

public interface VerificationListener {
    void onVerified();
}
