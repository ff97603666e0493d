/*
 * Presenter for the profile edit screen. It fills the ProfileFragment from ProfileManager's
 * current profile, supplies the country list, and sends edits back through ProfileUpdater. deliver
 * registers the countries callback and a profile change listener, and onDetach removes both, so
 * the two must stay paired. Countries come from the loader's cached list when one exists;
 * otherwise a load is started and the result arrives through countriesCallback. Saving builds a
 * ChangeProfileRequest from the fragment's fields and routes each outcome through
 * ProfileUpdateCallbacks.
 */
package com.solritra.broker.modules.profile.edit

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.concurrency.UiThread
import com.solritra.broker.data.types.ChangeProfileRequest
import com.solritra.broker.data.types.Country
import com.solritra.broker.data.types.Profile
import com.solritra.broker.modules.profile.TitleView
import com.solritra.broker.trading.ApiRequest
import com.solritra.broker.trading.CountriesLoader
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.tournaments.R
import java.net.SocketTimeoutException

class ProfileFragmentPresenter(
  private val authManager: ProfileManager,
  private val countriesLoader: CountriesLoader,
  private val timeLoader: ServerTimeRequest,
  private val toolbarController: TitleView,
  private val updateProfileUseCase: ProfileUpdater) : BasePresenter<ProfileFragment>() {

  /**
   * This is kept in a field so that the same instance deliver adds can be removed in onDetach.
   */
  private val countriesCallback: CountriesCallback = CountriesCallback(::onCountryLoad,
      ::onCountryLoadingFail)

  /**
   * Both profiles are ignored, and showProfile rereads the current profile from authManager
   * instead.
   */
  private val onProfileChanged: (newProfile: Profile, oldProfile: Profile) -> Unit = { _, _ ->
    showProfile()
  }

  /**
   * Results and failures are forwarded to the given lambdas.
   */
  class CountriesCallback(private val onDataLoaded: (countries: List<Country>) -> Unit,
                          private val onFailure: (Throwable) -> Unit)
    : ApiRequest.ResultCallback<List<Country>> {

    override fun onResult(result: List<Country>) {
      onDataLoaded.invoke(result)
    }

    override fun onFailure(t: Throwable) {
      onFailure.invoke(t)
    }
  }

  private fun buildChangeRequest(profileFragment: ProfileFragment): ChangeProfileRequest {
    return ChangeProfileRequest(
        profileFragment.firstName,
        profileFragment.lastName,
        profileFragment.formattedDate,
        profileFragment.sexValue,
        profileFragment.email,
        profileFragment.phone,
        profileFragment.countryCode,
        profileFragment.isNewsChecked,
        profileFragment.isNotificationsChecked,
        profileFragment.isSmsChecked)
  }

  /**
   * A verified email or phone is made read-only, and the two verification flags also decide where
   * focus moves next.
   */
  private fun showVerificationStatus() {
    val view = view
    val profile = authManager.profile
    if (view != null && profile != null) {
      view.setEmailEnabled(!profile.emailVerified)
      view.setPhoneEnabled(!profile.phoneVerified)
      view.setNextFocus(profile.emailVerified, profile.phoneVerified)
    }
  }

  private fun showProfile() {
    val view = view
    val profile = authManager.profile
    if (view != null && profile != null) {
      view.firstName = profile.firstName
      view.lastName = profile.lastName

      view.setBirthday(profile.birthday)
      view.setSex(profile.isMale)

      view.email = profile.email
      view.phone = profile.phone

      view.setCountry(profile.countryName, profile.country)

      view.isNewsChecked = profile.receiveNews
      view.isNotificationsChecked = profile.receiveNotification
      view.isSmsChecked = profile.receiveSms
    }
    showVerificationStatus()
  }

  override fun onDetach() {
    super.onDetach()
    countriesLoader.removeListener(countriesCallback)
    authManager.removeProfileListener(onProfileChanged)
  }

  fun subscribeToProfileUpdates() {
    whenReady { showProfile() }
  }

  fun showBirthdayPicker() {
    val view = view
    if (view != null) {
      view.showDatePicker(timeLoader.serverTimeMillis)
    }
  }

  /**
   * Does nothing when no view is attached. Completion is posted to UiThread and reads the view
   * again at that moment, so a view detached in the meantime is skipped. The profile passed to
   * onResponse is not used here.
   */
  fun saveProfile() {
    val view = view
    if (view != null) {
      updateProfileUseCase.updateProfile(
          buildChangeRequest(view),
          ProfileUpdateCallbacks(
              onNothingUpdate = {
                UiThread.post {
                  this@ProfileFragmentPresenter.view?.onRequestCompleted()
                }
              },
              onResponse = { profile ->
                UiThread.post {
                  this@ProfileFragmentPresenter.view?.onRequestCompleted()
                }
              },
              onApiErrorResponse = { errors ->
                this@ProfileFragmentPresenter.view?.showValidationErrors(errors)
              },
              onFailure = { throwable ->
                this@ProfileFragmentPresenter.view?.showError(throwable)
              }
          )
      )
    }
  }

  /**
   * Null lists are ignored, as is any result that arrives while no view is attached.
   */
  private fun onCountryLoad(countries: List<Country>?) {
    val view = view
    if (view != null && countries != null) {
      view.setCountries(countries)
    }
  }

  private fun onCountryLoadingFail(t: Throwable) {
    // Retries only when the failure's class is exactly SocketTimeoutException; subclasses and all
    // other errors are ignored.
    if (SocketTimeoutException::class.java == t.javaClass) {
      countriesLoader.load()
    }
  }

  override fun deliver(view: ProfileFragment) {
    super.deliver(view)
    toolbarController.setTitle(R.string.profile)

    // The listener is added before the cache check so that the result of load() reaches
    // onCountryLoad. A cached list is shown right away without loading.
    countriesLoader.addListener(countriesCallback)
    val countries = countriesLoader.countries
    if (countries != null) {
      view.setCountries(countries)
    } else {
      countriesLoader.load()
    }

    authManager.addProfileListener(onProfileChanged)
  }
}
