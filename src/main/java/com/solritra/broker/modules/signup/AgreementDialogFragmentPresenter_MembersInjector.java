package com.solritra.broker.modules.signup;

import com.solritra.broker.modules.agreement.AgreementContent;

public final class AgreementDialogFragmentPresenter_MembersInjector
        implements g.b<AgreementDialogFragmentPresenter> {

    /**
     * Assigns the field directly, so the field must be visible within this package.
     */
    public static void injectAgreementController(
            AgreementDialogFragmentPresenter instance, AgreementContent agreementRepository) {
        instance.agreementRepository = agreementRepository;
    }
}
