package com.solritra.broker.modules.v2.profile.edit;

import com.solritra.broker.data.types.Country;

import java.util.Calendar;
import java.util.List;

/**
 * Errors arrive either as a Throwable or as a
 * list of validation errors.
 */
public interface ProfileEditView {

    void clearFieldErrors();

    void showUserData(ProfileVO profileVO);

    void showError(Throwable e);

    /**
     * The latest allowed birthday comes first, then the current birthday the picker opens on.
     */
    void showBirthDateRange(Calendar maxDate, Calendar currentBirthday);

    void showCountries(List<Country> countries);

    void showLoadError();

    void showValidationErrors(List<com.solritra.broker.data.types.Error> errors);

    void showBirthday(String birthday);

    void onRequestCompleted();
}
