/*
 * Shows an editable profile form with first name, last name, birthday and country, and leaves
 * loading, saving and date handling to BettyProfilePresenter, which it obtains through
 * PresenterProvider. onViewCreated wires the click handlers, registers the named fields used for
 * errors, sets up the country dropdown and then asks the presenter for countries and the profile.
 * The ProfileEditView methods fill the form, show the country list, report errors or open the
 * birthday picker. The date picked there goes back through presenter.onDateSet. The country
 * field's tag carries the country code that onFormValid submits alongside the visible name.
 */
package com.solritra.broker.modules.v2.profile.edit

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.widget.Group
import com.solritra.broker.ViewIds
import com.solritra.broker.base.FormFragment
import com.solritra.broker.data.types.Country
import com.solritra.broker.modules.profile.edit.CountryAdapter
import com.solritra.broker.utils.showKeyboard
import com.solritra.broker.utils.textAsString
import com.solritra.broker.views.MaterialTextInputLayout
import com.solritra.broker.views.ProgressButton
import com.solritra.tournaments.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

open class BettyProfileFragment : FormFragment<BettyProfilePresenter>(), ProfileEditView {

    /**
     * Snapshot of fieldsByName's values taken at the end of onViewCreated; getFormFields returns
     * it, and reading it earlier throws because it is lateinit.
     */
    private lateinit var fields: MutableList<androidx.core.util.Pair<TextInputLayout, EditText>>

    private lateinit var countriesAdapter: CountryAdapter

    /**
     * Maps the keys "first_name", "last_name" and "country" to each field's layout and edit text;
     * the birthday field has no entry, so findFieldByName returns null for it and clearFieldErrors
     * never touches it.
     */
    private val fieldsByName =
        mutableMapOf<String, androidx.core.util.Pair<TextInputLayout, EditText>>()

    override fun getFormViews(): List<View> {
        return containerLayouts
    }

    companion object

    /**
     * Resolved on first access through view!!, so getFormViews must not be called before the view
     * exists; after that the same four containers are returned.
     */
    private val containerLayouts: List<MaterialTextInputLayout> by lazy {
        mutableListOf(
            view!!.findViewById<MaterialTextInputLayout>(ViewIds.firstNameContainer),
            view!!.findViewById<MaterialTextInputLayout>(ViewIds.lastNameContainer),
            view!!.findViewById<MaterialTextInputLayout>(ViewIds.birthdayContainer),
            view!!.findViewById<MaterialTextInputLayout>(ViewIds.countryContainer)
        )
    }

    override fun getSubmitButton(): ProgressButton {
        return requireView().findViewById(ViewIds.saveBtn)
    }

    override fun getFormFields(): List<androidx.core.util.Pair<TextInputLayout, EditText>> {
        return fields
    }

    /**
     * Turns off the error state on each registered container; the type check always passes because
     * the pair's first element is declared as TextInputLayout.
     */
    override fun clearFieldErrors() {
        for (viewPair in fieldsByName.values) {
            val errorContainer = viewPair.first
            if (errorContainer is TextInputLayout) {
                errorContainer.isErrorEnabled = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Supplies the factory from which the base class obtains BettyProfilePresenter instances.
        presenterFactory = PresenterProvider
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_betty_profile, container, false)
    }

    override fun onDestroyView() {
        // Calls onCancel while the view still exists, before the base class tears it down.
        presenter.onCancel()
        super.onDestroyView()
    }

    override fun onRequestSucceeded() {
        showInfoSnackbar(R.string.changes_saved)
    }

    override fun onFormValid() {
        // Reads all inputs straight from the view and hands them to the presenter as one
        // ProfileVO.
        val firstName = requireView().findViewById<EditText>(ViewIds.firstName).textAsString()
        val lastName = requireView().findViewById<EditText>(ViewIds.lastName).textAsString()
        val birthday =
            requireView().findViewById<TextInputEditText>(ViewIds.birthday).textAsString()
        // The country code comes from the field's tag, set by showUserData or by a country choice
        // in setupCountryField; the tag must hold a String here or the cast throws.
        val countryIso = requireView().findViewById<AutoCompleteTextView>(ViewIds.country).tag
                as String
        val countryName = requireView().findViewById<AutoCompleteTextView>(ViewIds.country).textAsString()

        val profile = ProfileVO(firstName, lastName, birthday, countryIso, countryName)
        presenter.saveProfile(profile)
    }

    override fun showCountries(data: List<Country>) {
        // Passes the adapter the new list together with the text now in the country field.
        val countryStr = requireView().findViewById<AutoCompleteTextView>(ViewIds.country).text.toString()
        countriesAdapter.updateItems(data, countryStr)
    }

    override fun showLoadError() {
        // Shows the error group and hides the form; showUserData does the reverse.
        requireView().findViewById<Group>(ViewIds.errorView).visibility = View.VISIBLE
        requireView().findViewById<Group>(ViewIds.containerFields).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity?.onBackPressed does nothing when the fragment has no activity.
        requireView().findViewById<ImageButton>(ViewIds.backBtn).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<ImageButton>(ViewIds.logoutBtn)
            .setOnClickListener { presenter.openFullscreen() }
        // Tapping a container gives its edit text focus.
        requireView().findViewById<MaterialTextInputLayout>(ViewIds.lastNameContainer).setOnClickListener {
            val editText = requireView().findViewById<EditText>(ViewIds.lastName)
            editText.requestFocus()
            requireView().findViewById<EditText>(ViewIds.lastName).showKeyboard()
        }
        requireView().findViewById<MaterialTextInputLayout>(ViewIds.firstNameContainer).setOnClickListener {
            val editText = requireView().findViewById<EditText>(ViewIds.firstName)
            editText.requestFocus()
            requireView().findViewById<EditText>(ViewIds.lastName).showKeyboard()
        }
        // Both the container and the birthday field route taps to onBirthdayClicked.
        requireView().findViewById<MaterialTextInputLayout>(ViewIds.birthdayContainer).setOnClickListener {
            presenter.onBirthdayClicked()
        }
        requireView().findViewById<TextInputEditText>(ViewIds.birthday).setOnClickListener {
            presenter.onBirthdayClicked()
        }

        requireView().findViewById<MaterialTextInputLayout>(ViewIds.countryContainer).setOnClickListener {
            val editText = requireView().findViewById<AutoCompleteTextView>(ViewIds.country)
            editText.requestFocus()
            requireView().findViewById<EditText>(ViewIds.lastName).showKeyboard()
        }

        // Save calls onFormValid directly, reading the current inputs and sending them to the
        // presenter.
        requireView().findViewById<ProgressButton>(ViewIds.saveBtn)
            .setOnClickListener { onFormValid() }
        requireView().findViewById<Button>(ViewIds.tryAgainBtn)
            .setOnClickListener { presenter.loadProfile() }

        // The map must be complete before fields copies its values below; entries added later
        // would not reach fields.
        fieldsByName["first_name"] = androidx.core.util.Pair<TextInputLayout, EditText>(
            requireView().findViewById(ViewIds.firstNameContainer),
            requireView().findViewById(ViewIds.firstName)
        )
        fieldsByName["last_name"] = androidx.core.util.Pair<TextInputLayout, EditText>(
            requireView().findViewById(ViewIds.lastNameContainer),
            requireView().findViewById(ViewIds.lastName)
        )
        fieldsByName["country"] = androidx.core.util.Pair<TextInputLayout, EditText>(
            requireView().findViewById(ViewIds.countryContainer),
            requireView().findViewById(ViewIds.country)
        )

        fields = fieldsByName.values.toMutableList()
        // The adapter must exist before requestCountries, since showCountries writes to the
        // lateinit countriesAdapter and would throw if it were called first.
        setupCountryField()
        presenter.requestCountries()
        presenter.loadProfile()
    }

    override fun showBirthday(birthday: String) {
        // Makes the birthday field visible, then fills it with the given string.
        requireView().findViewById<TextInputEditText>(ViewIds.birthday).visibility =
            View.VISIBLE
        requireView().findViewById<TextInputEditText>(ViewIds.birthday).setText(birthday)
    }

    override fun findFieldByName(field: String): androidx.core.util.Pair<TextInputLayout, EditText>? {
        return fieldsByName[field]
    }

    override fun showUserData(profile: ProfileVO) {
        // Reveals the form and hides the error group, then fills the inputs; the country field
        // shows the name while its tag keeps the code that onFormValid submits.
        requireView().findViewById<Group>(ViewIds.containerFields).visibility = View.VISIBLE
        requireView().findViewById<Group>(ViewIds.errorView).visibility = View.GONE

        requireView().findViewById<EditText>(ViewIds.firstName).setText(profile.firstName)
        requireView().findViewById<EditText>(ViewIds.lastName).setText(profile.lastName)
        requireView().findViewById<TextInputEditText>(ViewIds.birthday).setText(profile.birthday)
        requireView().findViewById<AutoCompleteTextView>(ViewIds.country).setText(profile.countryName)

        requireView().findViewById<AutoCompleteTextView>(ViewIds.country).tag = profile.country
    }

    override fun showError(e: Throwable?) {
        // Ends the form's loading state before the generic error message appears.
        stopLoading()
        showErrorSnackbar(R.string.unknown_error)
    }

    override fun showBirthDateRange(maxDate: Calendar, currentBirthday: Calendar) {
        // Returns without showing anything when the fragment has no base activity.
        if (baseActivity == null) return

        val fragmentManager = requireFragmentManager()

        // A picker already added under the class-name tag is left as is, so repeated taps do not
        // stack a second dialog.
        val existingPicker = fragmentManager
            .findFragmentByTag(DatePickerDialog::class.java.simpleName) as DatePickerDialog?

        if (existingPicker == null) {
            val picker = createDatePicker(maxDate, currentBirthday)
            fragmentManager
                .beginTransaction()
                .add(picker, DatePickerDialog::class.java.simpleName)
                .commit()
        }
    }

    /**
     * Forwards the picked year, month and day to the presenter unchanged.
     */
    private val dateSetListener: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePickerDialog, year: Int, month: Int, dayOfMonth: Int) {
            presenter.onDateSet(year, month, dayOfMonth)
        }
    }

    private fun createDatePicker(maxDate: Calendar, currentBirthday: Calendar): DatePickerDialog {
        // Opens on the current birthday unless it lies after the latest allowed date
        val initialDate = if (currentBirthday.before(maxDate)) currentBirthday else maxDate
        val datePicker = DatePickerDialog.newInstance(dateSetListener, initialDate)
        datePicker.setMaxDate(maxDate)
        datePicker.setThemeDark(true)
        datePicker.showYearPickerFirst(true)
        // Closes the dialog when the host pauses.
        datePicker.dismissOnPause(true)
        datePicker.vibrate(false)
        datePicker.setVersion(DatePickerDialog.Version.VERSION_1)
        datePicker.setStyle(android.app.DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog)
        return datePicker
    }

    private fun setupCountryField() {
        val context = requireContext()
        countriesAdapter =
            CountryAdapter(context, android.R.layout.simple_dropdown_item_1line, arrayListOf())
        requireView().findViewById<AutoCompleteTextView>(ViewIds.country).run {
            // With threshold 1, suggestions start after one typed character.
            threshold = 1
            setAdapter(countriesAdapter)

            // Picking a suggestion puts its localized name in the field and its code in the tag; a
            // null item changes neither.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val country = countriesAdapter.getItem(position)
                if (country != null) {
                    setText(country.localizedName)

                    requireView().findViewById<AutoCompleteTextView>(ViewIds.country).tag =
                        country.code
                }

            }

        }

        requireView().findViewById<AutoCompleteTextView>(ViewIds.country).run {
            setOnEditorActionListener { _, actionId, event ->
                // Resolves the typed text to a country on "next" or Enter
                if (EditorInfo.IME_ACTION_NEXT == actionId || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {

                    // If no country matches the text, the action is consumed and text and tag stay
                    // as they are; for example, an unknown name followed by "next" keeps focus in
                    // the field.
                    val country =
                        countriesAdapter.findCountryByTitle(text.toString())
                            ?: return@setOnEditorActionListener true
                    setText(country.localizedName)

                    requireView().findViewById<AutoCompleteTextView>(ViewIds.country).tag = country.code

                    // Enter clears focus and consumes the event; on "next" the code falls through
                    // to false, so the default move to the next field happens.
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                        clearFocus()
                        return@setOnEditorActionListener true
                    }
                }
                false
            }
        }
    }
}
