/*
 * Connects a ProfileFragment's fields and handlers to the views of an inflated layout, and later
 * undoes that. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the fragment. Three of those views also get listeners that forward focus changes or
 * clicks to the fragment. Those three views are kept in this object so unbind can detach their
 * listeners. unbind clears the fragment's view fields and may succeed only once.
 */
package com.solritra.broker.modules.profile.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Kept here as well as on the fragment so unbind can remove the focus listener after the
   * fragment's own field is cleared.
   */
  private View containerView;

  private View dateView;

  private View saveView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a layout without this id fails with a
    // message saying what needed it.
    view = Utils.findRequiredView(source, R.id.profileContainer, "field 'profileContainer' and method 'onContainerFocused'");
    target.profileContainer = Utils.castView(view, R.id.profileContainer, "field 'profileContainer'", ViewGroup.class);
    containerView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The focused view is cast to LinearLayout, so the view behind this id must really be a
        // LinearLayout even though the field is typed ViewGroup.
        target.onContainerFocused(Utils.<LinearLayout>castParam(p0, "onFocusChange", 0, "onContainerFocused", 0, LinearLayout.class));
      }
    });
    target.firstNameContainer = Utils.findRequiredViewAsType(source, R.id.first_name_container, "field 'firstNameContainer'", TextInputLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameEditText'", EditText.class);
    target.lastNameContainer = Utils.findRequiredViewAsType(source, R.id.last_name_container, "field 'lastNameContainer'", TextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.date, "field 'dateTextView' and method 'onBirthdayClick'");
    target.dateTextView = Utils.castView(view, R.id.date, "field 'dateTextView'", TextView.class);
    dateView = view;
    // Debounced, so a rapid second tap before the first is handled is dropped instead of opening
    // the birthday picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClick();
      }
    });
    target.sexGroup = Utils.findRequiredViewAsType(source, R.id.group_sex, "field 'sexGroup'", RadioGroup.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
    target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.phone_container, "field 'phoneContainer'", TextInputLayout.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEditText'", EditText.class);
    target.countryContainer = Utils.findRequiredViewAsType(source, R.id.country_container, "field 'countryContainer'", TextInputLayout.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryTextView'", AutoCompleteTextView.class);
    target.newsCheckBox = Utils.findRequiredViewAsType(source, R.id.receive_news, "field 'newsCheckBox'", AppCompatCheckBox.class);
    target.notificationsCheckBox = Utils.findRequiredViewAsType(source, R.id.receive_notifications, "field 'notificationsCheckBox'", AppCompatCheckBox.class);
    target.smsCheckBox = Utils.findRequiredViewAsType(source, R.id.receive_sms, "field 'smsCheckBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onSaveClick'");
    target.saveButton = Utils.castView(view, R.id.save, "field 'saveButton'", ProgressButton.class);
    saveView = view;
    // Same debouncing as the date view, so a fast double tap triggers onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });

    // The string is resolved once, at bind time, from the source view's context.
    Context context = source.getContext();
    target.requiredString = context.getResources().getString(R.string.required);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Binding is single-use: once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; requiredString keeps its value.
    target.profileContainer = null;
    target.firstNameContainer = null;
    target.firstNameEditText = null;
    target.lastNameContainer = null;
    target.lastNameEditText = null;
    target.dateTextView = null;
    target.sexGroup = null;
    target.emailContainer = null;
    target.emailEditText = null;
    target.phoneContainer = null;
    target.phoneEditText = null;
    target.countryContainer = null;
    target.countryTextView = null;
    target.newsCheckBox = null;
    target.notificationsCheckBox = null;
    target.smsCheckBox = null;
    target.saveButton = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the fragment.
    containerView.setOnFocusChangeListener(null);
    containerView = null;

    dateView.setOnClickListener(null);
    dateView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
