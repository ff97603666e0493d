/*
 * Drives the profile edit screen. It loads the current profile from ProfileEditRepository, keeps a
 * working copy in profile, and saves edits through ProfileEditUseCase with separate callbacks for
 * success, validation errors and failures. While a view is attached, the repository's profile
 * change listener points at this presenter, and it is cleared when the view is dropped. profile is
 * lateinit, so a non-null profile must arrive through loadProfile or the listener before
 * onBirthdayClicked or onDateSet run.
 */
package com.solritra.broker.modules.v2.profile.edit

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.commands.ProfileLogoutScreen
import com.solritra.broker.data.types.Country
import com.solritra.broker.data.types.Error
import com.solritra.broker.logging.Logger
import com.solritra.broker.modules.profile.TitleView
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.tournaments.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BettyProfilePresenter(private val profileRepository: ProfileEditRepository,
                            private val timeLoader: ServerTimeRequest,
                            private val toolbarController: TitleView,
                            private val saveProfileUseCase: ProfileEditUseCase,
                            private val fullscreenController: FullscreenNavigator) : BasePresenter<ProfileEditView>() {
    private lateinit var profile: ProfileVO

    /**
     * Builds a new Calendar on each read by parsing the birthday with the pattern yy-MM-dd. A
     * blank birthday keeps the current device time, and so does an unparsable one, after the error
     * is logged.
     */
    private val birthDateCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            val birthday = profile.birthday
            if (birthday.isNotBlank()) {
                try {
                    calendar.time = SimpleDateFormat("yy-MM-dd", Locale.getDefault()).parse(birthday)
                } catch (e: Exception) {
                    Logger.logError(e)
                }

            }
            return calendar
        }

    override fun onDestroy() {
        super.onDestroy()
        // The countries listener is also cleared in onCancel, so a dismissed picker gets no late
        // result.
        profileRepository.clearCountryListener()
    }

    override fun onDropView() {
        super.onDropView()
        // onTakeView sets this listener again, so repository updates reach the presenter only
        // while a view is attached.
        profileRepository.profileChangeListener = null
    }

    /**
     * Stored once, so each onTakeView installs the same function, which routes repository updates
     * into onProfileLoaded.
     */
    private val profileListener = { profile: ProfileVO? -> onProfileLoaded(profile) }

    fun onBirthdayClicked() {
        val maxDate = Calendar.getInstance()
        maxDate.timeInMillis = timeLoader.getServerTimeMillis()
        // The maximum date handed to the view ends up 18 years and one day before server time, not
        // device time.
        maxDate.add(Calendar.YEAR, -18)
        maxDate.add(Calendar.DAY_OF_MONTH, -1)
        getView()?.showBirthDateRange(maxDate, birthDateCalendar)
    }

    fun onCancel() {
        profileRepository.clearCountryListener()
    }

    fun requestCountries() {
        whenReady {
            // The repository replies through onCountryLoad, which drops a null list without
            // telling the view.
            profileRepository.loadCountries(::onCountryLoad)
        }
    }

    fun loadProfile() {
        whenReady { onProfileLoaded(profileRepository.currentProfile) }
    }

    fun openFullscreen() {
        fullscreenController.showScreen(ProfileLogoutScreen())
    }

    private fun onCountryLoad(countries: List<Country>?) {
        whenReady { view ->
            if (countries != null) {
                view.showCountries(countries)
            }
        }
    }

    private fun onProfileLoaded(profile: ProfileVO?) {
        // A null profile only reports a load error and leaves the previous working copy unchanged.
        if (profile == null) {
            getView()?.showLoadError()
        } else {
            this.profile = profile
            getView()?.showUserData(profile)
        }
    }

    private fun showActionSuccess() {
        getView()?.onRequestCompleted()
    }

    private fun showError(errors: List<Error>?) {
        getView()?.showValidationErrors(errors)
    }

    private fun showFailure(throwable: Throwable) {
        Logger.logError(throwable)
        getView()?.showError(throwable)
    }

    override fun onTakeView(view: ProfileEditView) {
        super.onTakeView(view)
        toolbarController.setTitle(R.string.profile)
        profileRepository.profileChangeListener = profileListener
    }

    fun saveProfile(newProfile: ProfileVO) {
        getView()?.clearFieldErrors()
        // Equal profiles skip the update call, though field errors have already been cleared.
        if (newProfile != profileRepository.currentProfile) {
            saveProfileUseCase.updateProfile(newProfile,
                    ::showActionSuccess,
                    ::showError,
                    ::showFailure)
        }
    }

    fun onDateSet(year: Int, month: Int, day: Int) {
        val locale = Locale.getDefault()
        // month arrives zero-based, hence the +1. The parts are not zero-padded, so 2001, 0, 5
        // becomes 2001-1-5; birthDateCalendar still reads that back, because its non-two-digit
        // year is parsed literally.
        val birthdayText = String.format(locale, "%d-%d-%d", year, month + 1, day)
        getView()?.showBirthday(birthdayText)
        // Only the working copy changes here; nothing is saved until saveProfile is called.
        profile = profile.copy(birthday = birthdayText)
    }
}
