/*
 * Single-field form for changing the account email. onCreateView prefills the field from the
 * stored profile and registers it with the FormFragment base under the name "email". The send
 * button and the keyboard's done action both call submitForm, and onFormValid passes the trimmed
 * text to the presenter. onRequestSucceeded ends the activity with RESULT_OK and the address as an
 * extra.
 */
package com.solritra.broker.modules.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.FormFragment;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.DoneActionListener;
import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nucleus creates a ChangeEmailFragmentPresenter for this fragment and returns it from
 * getPresenter().
 */
@nucleus.factory.RequiresPresenter(ChangeEmailFragmentPresenter.class)
public class ChangeEmailFragment extends FormFragment<ChangeEmailFragmentPresenter> {
    @BindView(R.id.email_container)
    TextInputLayout mEmailContainer;
    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.send)
    ProgressButton mSendButton;
    @BindString(R.string.required_field)
    String mRequiredFieldString;

    private List<? extends View> inputViews;
    private List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> inputPairs;
    /**
     * Maps the field name "email" to its container and input so findFieldByName can find a field
     * by name. Any other name yields null.
     */
    private Map<String, androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> fieldMap;

    @Override
    protected List<? extends View> getFormViews() {
        return inputViews;
    }

    @Override
    protected ProgressButton getSubmitButton() {
        return mSendButton;
    }

    @Override
    protected List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> getFormFields() {
        return inputPairs;
    }

    @Override
    protected void onRequestSucceeded() {
        // The caller reads the new address from the "email" extra, which holds the field's text at
        // this moment.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("email", mEmail.getText().toString()));
        getActivity().finish();
    }

    @OnClick(R.id.send)
    void onSendButtonClick() {
        submitForm();
    }

    @Override
    protected void onFormValid() {
        // The presenter ignores this call while an earlier change request is still pending, so
        // repeated valid submits send at most one request at a time.
        getPresenter().changeEmail(ViewUtils.getTrimmedText(mEmail));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_email, container, false);
        ButterKnife.bind(this, view);

        inputViews = Collections.singletonList(mEmailContainer);

        fieldMap = new HashMap<>();

        fieldMap.put("email", new androidx.core.util.Pair<>(mEmailContainer, mEmail));

        inputPairs = new ArrayList<>(fieldMap.values());

        Profile profile = getPresenter().profileStore.getProfile();
        if(profile != null) {
            // The field is prefilled only when a profile is loaded, and the cursor is then moved
            // past the last character.
            mEmail.setText(profile.getEmail());
            mEmail.setSelection(mEmail.getText().length());
        }

        mEmail.setOnEditorActionListener(new DoneActionListener() {
            @Override
            public void onDone() {
                submitForm();
            }
        });

        return view;
    }

    @Override
    protected androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(String name) {
        return fieldMap.get(name);
    }
}
