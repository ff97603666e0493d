package com.solritra.broker.modules.v2.profile.edit;

import com.solritra.broker.data.types.Country;

import java.util.Calendar;
import java.util.List;

/**
 * Progress is shown and hidden through separate calls. Errors arrive either as a Throwable or as a
 * list of validation errors.
 */
public interface ProfileEditView {

    void showProgress();

    void showUserData(ProfileVO profileVO);

    void showError(Throwable e);

    /**
     * The picker bounds come as two Calendar values, with minDate for the earliest date allowed.
     */
    void showBirthDateRange(Calendar minDate, Calendar maxDate);

    void showCountries(List<Country> countries);

    void hideProgress();

    void showValidationErrors(List<com.solritra.broker.data.types.Error> errors);

    void showPhoneNumber(String phoneNumber);

    void onRequestCompleted();
}
