/*
 * Injects the one dependency of AgreementDialogFragmentPresenter. injectMembers pulls an
 * AgreementContent from the held provider and hands it to the static helper, which writes it into
 * the presenter's agreementRepository field.
 */
package com.solritra.broker.modules.signup;

import com.solritra.broker.modules.agreement.AgreementContent;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AgreementDialogFragmentPresenter_MembersInjector
        implements MembersInjector<AgreementDialogFragmentPresenter> {
  private final Provider<AgreementContent> agreementRepositoryProvider;

  public AgreementDialogFragmentPresenter_MembersInjector(Provider<AgreementContent> agreementRepositoryProvider) {
    this.agreementRepositoryProvider = agreementRepositoryProvider;
  }

  public static MembersInjector<AgreementDialogFragmentPresenter> create(Provider<AgreementContent> agreementRepositoryProvider) {
    return new AgreementDialogFragmentPresenter_MembersInjector(agreementRepositoryProvider);
  }

  @Override
  public void injectMembers(AgreementDialogFragmentPresenter instance) {
    // A fresh get() runs on every injection, so whether presenters share an instance depends on
    // the provider's scope.
    injectAgreementController(instance, agreementRepositoryProvider.get());
  }


    public static void injectAgreementController(
            AgreementDialogFragmentPresenter instance, AgreementContent agreementRepository) {
        // A plain field write with no null check; the field must be visible from this package.
        instance.agreementRepository = agreementRepository;
    }
}
