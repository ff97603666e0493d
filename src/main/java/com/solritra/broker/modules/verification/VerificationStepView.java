package com.solritra.broker.modules.verification;

public interface VerificationStepView {
    /**
     * The countdown length is in seconds, and the resend and submit toggles are independent.
     */
    void showCountdown(int seconds);

    void setResendEnabled(boolean value);

    void setSubmitEnabled(boolean value);
}
