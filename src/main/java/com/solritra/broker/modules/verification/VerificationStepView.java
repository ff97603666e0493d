package com.solritra.broker.modules.verification;

public interface VerificationStepView {
    /**
     * The page is a pager index, and the documents and email toggles are independent.
     */
    void showPage(int page);

    void setDocumentsVerified(boolean value);

    void setEmailVerified(boolean value);
}
