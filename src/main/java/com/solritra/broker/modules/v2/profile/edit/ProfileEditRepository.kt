/*
 * Connects profile editing to the profile manager and the countries loader. Profile reads and
 * edits convert between the manager's Profile and ProfileVO through the mapper, and edit results
 * come back through a coded network callback. Subscribers get profile changes by setting
 * profileChangeListener, which registers one shared wrapper with the manager. Countries come from
 * the loader's cache when it has them. Otherwise they come from a load whose one shared callback
 * holds a single waiting listener until the result arrives or a non-timeout failure detaches it.
 */
package com.solritra.broker.modules.v2.profile.edit

import com.solritra.broker.data.rest.api.response.ProfileResponse
import com.solritra.broker.data.types.Country
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Profile
import com.solritra.broker.logging.Logger
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.requireNonNullBody
import com.solritra.broker.trading.CountriesLoader
import com.solritra.broker.trading.ApiRequest
import com.solritra.broker.trading.ProfileManager
import retrofit2.Call
import retrofit2.Response
import java.net.SocketTimeoutException

class ProfileEditRepository(
    private val authManager: ProfileManager,
    private val profileMapper: ProfileVoMapper,
    private val countriesLoader: CountriesLoader
) {

    /**
     * Created once and reused for every load, so only the most recently stored listener is ever
     * called.
     */
    private val countryLoadCallback =
        CountryLoadCallback(::onCountryLoad, ::onCountryLoadingFail)

    // Reports the first profile passed by the manager to the current listener.
    private val profileUpdateHandler: (Profile?, Profile?) -> Unit =
        { profile, _ ->
            val newProfileVo = profile?.let { profileMapper.toVo(it) }
            profileChangeListener?.invoke(newProfileVo)
        }

    private val profileChangeWrapper = ProfileChangeListener(profileUpdateHandler)

    fun clearCountryListener() {
        countryLoadCallback.listener = null
    }

    /**
     * Setting any non-null value registers the same wrapper with the manager; setting null
     * unregisters it.
     */
    var profileChangeListener: ((ProfileVO?) -> Unit)? = null
        set(value) {
            field = value
            if (value != null)
                authManager.addProfileListener(profileChangeWrapper)
            else
                authManager.removeProfileListener(profileChangeWrapper)
        }


    /**
     * Forwards results and failures to the repository, which reads and invokes the listener field
     * itself.
     */
    private class CountryLoadCallback(
        private val dataLoadedCallback: (list: List<Country>?) -> Unit,
        private val onFailure: (error: Throwable) -> Unit,
        var listener: ((countries: List<Country>?) -> Unit)? = null
    ) : ApiRequest.ResultCallback<List<Country>?> {
        override fun onResult(result: List<Country>?) = dataLoadedCallback(result)

        override fun onFailure(t: Throwable) = onFailure.invoke(t)
    }


    val currentProfile: ProfileVO? get() = authManager.getProfile()?.let { profileMapper.toVo(it) }

    fun updateProfile(
        profile: ProfileVO,
        onSuccess: () -> Unit,
        onApiError: (errors: List<Error>) -> Unit,
        onFailure: (error: Throwable) -> Unit
    ) {
        var oldProfile: Profile? = authManager.getProfile()
        // With no current profile, returns without calling any of the three callbacks.
        oldProfile ?: return

        val newProfile = profileMapper.applyVo(oldProfile, profile)
        authManager.editProfile(newProfile, object : CodedCallback<ProfileResponse> {
            override fun onResponseWithCode(
                call: Call<ProfileResponse>,
                response: Response<ProfileResponse>,
                code: Int
            ) {
                onApiError(with(response) { requireNonNullBody() }.errors)
            }

            override fun onResponse(
                call: Call<ProfileResponse>,
                response: Response<ProfileResponse>
            ) {
                // The returned profile data is applied to the manager before onSuccess runs.
                authManager.applyProfile(with(response) { requireNonNullBody() }.data)
                onSuccess()
            }

            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                onFailure(t)
            }
        })

    }


    // A timeout triggers another load; other errors are logged and the callback is detached.
    private fun onCountryLoadingFail(error: Throwable) {
        // Compares exact classes, so a subclass of SocketTimeoutException takes the logging
        // branch; a retry keeps the callback registered.
        if (error.javaClass == SocketTimeoutException::class.java) {
            countriesLoader.execute()
        } else {
            Logger.logError(error)
            countriesLoader.removeListener(countryLoadCallback)
        }
    }

    private fun onCountryLoad(result: List<Country>?) {
        // Detaching first stops later loads from reaching the callback; the listener field stays
        // set until clearCountryListener.
        countriesLoader.removeListener(countryLoadCallback)
        countryLoadCallback.listener?.invoke(result?.toMutableList())
    }


    fun loadCountries(listener: (countries: List<Country>?) -> Unit) {
        val allCountries = countriesLoader.getCountries()
        if (allCountries != null) {
            listener.invoke(allCountries)
        } else {
            // A second call before the load finishes replaces the earlier listener, which then
            // never hears back.
            countryLoadCallback.listener = listener
            countriesLoader.addListener(countryLoadCallback)
            countriesLoader.execute()
        }
    }

}
