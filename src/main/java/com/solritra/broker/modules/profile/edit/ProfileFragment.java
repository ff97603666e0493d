/*
 * Profile edit form: ButterKnife binds the fields, the presenter fills them through the setters
 * and reads them back through the getters, and onFormValid, an override called by the FormFragment
 * base, asks the presenter to save. onCreateView builds the three collections the base reaches
 * through overrides: every form widget, the required (layout, field) pairs, and a map from names
 * to pairs. The birthday is kept as a Calendar in the date view's tag and goes out as yyyy-MM-dd,
 * and the country code is kept in the country view's tag. onCreate must run first, because it
 * creates dateFormat and installs the presenter factory.
 */
package com.solritra.broker.modules.profile.edit;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.solritra.broker.MainApplication;
import com.solritra.broker.base.FormFragment;
import com.solritra.broker.data.types.Country;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import nucleus.factory.RequiresPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@RequiresPresenter(ProfileFragmentPresenter.class)
public class ProfileFragment extends FormFragment<ProfileFragmentPresenter> {

    /**
     * In onCreateView this is appended, in brackets, to the hints of the required fields.
     */
    @BindString(R.string.required)
    String requiredString;
    @BindView(R.id.profileContainer)
    ViewGroup profileContainer;

    @BindView(R.id.email_container)
    TextInputLayout emailContainer;
    @BindView(R.id.email)
    EditText emailEditText;

    @BindView(R.id.first_name_container)
    TextInputLayout firstNameContainer;
    @BindView(R.id.first_name)
    EditText firstNameEditText;

    @BindView(R.id.last_name_container)
    TextInputLayout lastNameContainer;
    @BindView(R.id.last_name)
    EditText lastNameEditText;

    @BindView(R.id.phone_container)
    TextInputLayout phoneContainer;
    @BindView(R.id.phone)
    EditText phoneEditText;

    @BindView(R.id.country_container)
    TextInputLayout countryContainer;
    @BindView(R.id.country)
    AutoCompleteTextView countryTextView;

    @BindView(R.id.receive_news)
    AppCompatCheckBox newsCheckBox;

    @BindView(R.id.receive_notifications)
    AppCompatCheckBox notificationsCheckBox;

    @BindView(R.id.receive_sms)
    AppCompatCheckBox smsCheckBox;

    @BindView(R.id.date)
    TextView dateTextView;

    @BindView(R.id.group_sex)
    RadioGroup sexGroup;

    @BindView(R.id.save)
    ProgressButton saveButton;

    private CountryAdapter countryAdapter;
    /**
     * Every form widget, returned by getFormViews; besides the text layouts it holds the sex group
     * and the three checkboxes, but not the date view.
     */
    private List<? extends View> fieldViews;
    /**
     * Maps email, first_name, last_name, phone and country to their layout and field;
     * findFieldByName reads it, so any other name gets null.
     */
    private HashMap<String, Pair<? extends TextInputLayout, ? extends EditText>> containerMap;
    /**
     * Copied from containerMap while it holds only email, first name and last name, so phone and
     * country are not in it.
     */
    private List<Pair<? extends TextInputLayout, ? extends EditText>> containerPairs;

    /**
     * yyyy-MM-dd in the default locale; parsing the birthday and formatting it for saving both go
     * through it.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Picker months start at 0, hence the +1: month 0, day 5 of year Y becomes "Y-1-5", which
     * parseDate accepts because SimpleDateFormat ignores digit counts when fields are separated.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth)
            -> setBirthday(String.format(Locale.getDefault(), "%d-%d-%d", year, monthOfYear + 1, dayOfMonth));

    /**
     * A parse failure is swallowed and the calendar keeps the current time, so a bad string
     * becomes today.
     */
    private Calendar parseDate(String date) {
        Calendar birthdayCalendar = Calendar.getInstance();
        try {
            birthdayCalendar.setTime(dateFormat.parse(date));
        } catch (ParseException ignored) {
        }
        return birthdayCalendar;
    }

    private void showMessage(String text) {
        showSnackbarOn(profileContainer, text);
    }

    /**
     * The allowed range runs from 120 years and one day back to 18 years and one day back from the
     * reference time; for example, a reference on day 15 gives day 14 at both ends. The start date
     * is the current birthday, or now if none is set, pulled down to the upper bound if it is not
     * earlier.
     */
    private DatePickerDialog createDatePicker(long referenceMillis) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(referenceMillis);

        Calendar maxYear = (Calendar) currentDate.clone();
        maxYear.add(Calendar.YEAR, -18);
        maxYear.add(Calendar.DAY_OF_MONTH, -1); //user need have 18 years today

        Calendar minYear = (Calendar) currentDate.clone();
        minYear.add(Calendar.YEAR, -120);
        minYear.add(Calendar.DAY_OF_MONTH, -1);

        Calendar c = (Calendar) dateTextView.getTag();
        if (c == null) {
            //no birthday chosen yet, start from today
            c = Calendar.getInstance();
        }
        // before is strict, so a start exactly equal to the bound is also replaced by it.
        if (!c.before(maxYear))
            c = maxYear;

        // Calendar.MONTH is zero-based, which matches what the picker expects, so no shift is
        // needed here; the +1 happens only in dateSetListener.
        DatePickerDialog dialog = DatePickerDialog.newInstance(dateSetListener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.setMaxDate(maxYear);
        dialog.setMinDate(minYear);
        dialog.setThemeDark(true);
        dialog.showYearPickerFirst(true);
        dialog.dismissOnPause(true);
        dialog.vibrate(false);
        dialog.setVersion(DatePickerDialog.Version.VERSION_1);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog);
        return dialog;
    }

    public void setFirstName(String text) {
        firstNameEditText.setText(text);
    }

    public void setLastName(String text) {
        lastNameEditText.setText(text);
    }

    public void setPhone(String text) {
        phoneEditText.setText(text);
    }

    @Override
    protected List<? extends View> getFormViews() {
        return fieldViews;
    }

    @Override
    protected ProgressButton getSubmitButton() {
        return saveButton;
    }

    /**
     * Only the required pairs, so only email, first name and last name reach the base class
     * through this method.
     */
    @Override
    protected List<Pair<? extends TextInputLayout, ? extends EditText>> getFormFields() {
        return containerPairs;
    }

    @Override
    protected Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(String name) {
        return containerMap.get(name);
    }

    @Override
    protected void onRequestSucceeded() {
        showMessage(getString(R.string.changes_saved));
    }

    /**
     * The presenter then gathers the values through this fragment's getters.
     */
    @Override
    protected void onFormValid() {
        getPresenter().saveProfile();
    }

    /**
     * Needs a birthday to have been set: with no tag, c is null and this throws
     * NullPointerException.
     */
    public String getFormattedDate() {
        Calendar c = (Calendar) dateTextView.getTag();
        return dateFormat.format(c.getTime());
    }

    /**
     * With no tag, String.valueOf yields "null". The tag changes only when a country is picked,
     * resolved by the editor action or set by setCountry; typing alone keeps the old code.
     */
    public String getCountryCode() {
        return String.valueOf(countryTextView.getTag());
    }

    public String getEmail() {
        return ViewUtils.getTrimmedText(emailEditText);
    }

    public String getFirstName() {
        return ViewUtils.getTrimmedText(firstNameEditText);
    }

    /**
     * Anything other than the male button, including no selection, reads as female.
     */
    public String getSexValue() {
        return sexGroup.getCheckedRadioButtonId() == R.id.male ? "male" :
                "female";
    }

    public String getLastName() {
        return ViewUtils.getTrimmedText(lastNameEditText);
    }

    public String getPhone() {
        return ViewUtils.getTrimmedText(phoneEditText);
    }

    public boolean isNewsChecked() {
        return newsCheckBox.isChecked();
    }

    public void setNewsChecked(boolean checked) {
        newsCheckBox.setChecked(checked);
    }

    public boolean isNotificationsChecked() {
        return notificationsCheckBox.isChecked();
    }

    public void setNotificationsChecked(boolean checked) {
        notificationsCheckBox.setChecked(checked);
    }

    public boolean isSmsChecked() {
        return smsCheckBox.isChecked();
    }

    public void setSmsChecked(boolean checked) {
        smsCheckBox.setChecked(checked);
    }

    public void setEmailEnabled(boolean enabled) {
        emailEditText.setEnabled(enabled);
    }

    public void setPhoneEnabled(boolean enabled) {
        phoneEditText.setEnabled(enabled);
    }

    public void setSex(boolean male) {
        sexGroup.check(male ? R.id.male : R.id.female);
    }

    @OnClick(R.id.date)
    protected void onBirthdayClick() {
        if (!isFormEnabled()) {
            getPresenter().showBirthdayPicker();
        }
    }

    /**
     * Hides the soft keyboard whenever the container's focus changes.
     */
    @OnFocusChange(R.id.container)
    protected void onContainerFocused(LinearLayout containerView) {
        ViewUtils.hideKeyboardForView(containerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the factory implied by @RequiresPresenter with one that takes the presenter
        // from the application's subcomponent.
        setPresenterFactory(() -> MainApplication.getAppInstance().getSubcomponent().getProfilePresenter());
        // Created here, before any view exists, because setBirthday and getFormattedDate depend on
        // it.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        fieldViews = Arrays.asList(
                emailContainer,
                firstNameContainer,
                lastNameContainer,
                sexGroup,
                phoneContainer,
                countryContainer,
                newsCheckBox,
                notificationsCheckBox,
                smsCheckBox
        );

        containerMap = new HashMap<>();
        containerMap.put("email", new Pair<>(emailContainer, emailEditText));
        containerMap.put("first_name", new Pair<>(firstNameContainer, firstNameEditText));
        containerMap.put("last_name", new Pair<>(lastNameContainer, lastNameEditText));
        // Snapshot of the three entries added so far; moving it below the next puts would add
        // phone and country to the required set. Its order follows HashMap iteration, not
        // insertion.
        containerPairs = new ArrayList<>(containerMap.values());
        containerMap.put("phone", new Pair<>(phoneContainer, phoneEditText));
        containerMap.put("country", new Pair<>(countryContainer, countryTextView));

        // The layout is inflated fresh each time, so the suffix is added once: hint "Email" with
        // requiredString "required" becomes "Email (required)".
        for (Pair<? extends TextInputLayout, ? extends EditText> pair : containerPairs) {
            pair.first.setHint(String.format("%s (%s)", pair.first.getHint(), requiredString));
        }

        // Starts empty; setCountries supplies the items later.
        countryAdapter = new CountryAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        // Suggestions appear after a single typed character.
        countryTextView.setThreshold(1);
        countryTextView.setAdapter(countryAdapter);
        countryTextView.setOnItemClickListener((parent, view1, position, id) -> {
            Country item = countryAdapter.getItem(position);
            if (item != null) {
                countryTextView.setText(item.getLocalizedName());
                countryTextView.setTag(item.getCode());
            }
        });
        // Next or Enter resolves the typed text to a country. With no match it returns true,
        // consuming the action so focus stays; a match via Next returns false so the normal focus
        // move goes ahead, while Enter clears focus and consumes the event.
        countryTextView.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_NEXT == actionId ||
                    event != null &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                Country country = countryAdapter.findCountryByTitle(countryTextView.getText().toString());
                if (country == null) {
                    //no matching country: consume the action
                    return true;
                }
                countryTextView.setText(country.getLocalizedName());
                countryTextView.setTag(country.getCode());
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    countryTextView.clearFocus();
                    return true;
                }
            }
            return false;
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewUtils.hideKeyboardForView(getView());
    }

    @OnClick(R.id.save)
    protected void onSaveClick() {
        submitForm();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views were bound in onCreateView, so updates pushed by the presenter can land in
        // them from here on.
        getPresenter().subscribeToProfileUpdates();
    }

    /**
     * Parses yyyy-MM-dd, shows the date in the user's short date format, and stores the Calendar
     * in the tag, where createDatePicker and getFormattedDate read it. An unparseable string shows
     * and stores today.
     */
    public void setBirthday(String date) {
        Calendar calendar = parseDate(date);

        java.text.DateFormat formatter = android.text.format.DateFormat.getDateFormat(getContext());
        dateTextView.setText(formatter.format(calendar.getTime()));
        dateTextView.setTag(calendar);
    }

    public void setEmail(String email) {
        emailEditText.setText(email);
    }

    public void setCountries(List<Country> countries) {
        countryAdapter.updateItems(countries, countryTextView.getText().toString());
    }

    /**
     * Does nothing without a base activity. The dialog is tagged with its class's simple name and
     * looked up first, so a second request while one is showing adds nothing.
     */
    public void showDatePicker(long timestamp) {
        if (getBaseActivity() != null) {
            FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
            DatePickerDialog fragment = (DatePickerDialog) fragmentManager.findFragmentByTag(DatePickerDialog.class.getSimpleName());
            if (fragment == null) {
                DatePickerDialog datePickerDialog = createDatePicker(timestamp);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(datePickerDialog, DatePickerDialog.class.getSimpleName());
                ft.commit();
            }
        }
    }

    public void setCountry(String localizedName, String code) {
        countryTextView.setText(localizedName);
        countryTextView.setTag(code);
    }

    /**
     * Sets the forward focus target. With emailVerified set, last name goes to country or phone.
     * Otherwise last name goes to email, and email goes to country or phone.
     */
    public void setNextFocus(boolean emailVerified, boolean phoneVerified) {
        // When email is verified, the email field's own forward target is left unchanged here.
        if (emailVerified) {
            if (phoneVerified)
                lastNameEditText.setNextFocusForwardId(R.id.country);
            else
                lastNameEditText.setNextFocusForwardId(R.id.phone);
        } else {
            lastNameEditText.setNextFocusForwardId(R.id.email);
            if (phoneVerified)
                emailEditText.setNextFocusForwardId(R.id.country);
            else
                emailEditText.setNextFocusForwardId(R.id.phone);
        }
    }
}
