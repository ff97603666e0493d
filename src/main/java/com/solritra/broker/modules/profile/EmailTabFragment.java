/*
 * Shows the first tab of the email verification flow: a label naming the profile's email, a send
 * button and an underlined link to change the address. A tap on the send button asks
 * EmailTabFragmentPresenter to request the verification email. onRequestSucceeded asks the
 * EmailRootTabFragment listener to switch to the send-again tab, and the change link asks it for
 * the change tab. The listener is set only in newInstance, so a fragment created without it has a
 * null listener and neither switch happens. Error lists from the presenter are joined into one
 * toast.
 */
package com.solritra.broker.modules.profile;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.FormFragment;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.views.ProgressButton;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

@nucleus.factory.RequiresPresenter(EmailTabFragmentPresenter.class)
public class EmailTabFragment extends FormFragment<EmailTabFragmentPresenter> {
    @BindView(R.id.send_verification_button)
    ProgressButton mSendButton;

    @BindView(R.id.email_label)
    TextView emailLabel;

    @BindView(R.id.change_email_label)
    TextView changeEmail;

    private EmailRootTabFragment listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_email_tab, container, false);
        ButterKnife.bind(this, view);
        mSendButton.setTextSize(12);
        // The presenter's email is prefixed with a bold tag and placed into the string resource,
        // and Html.fromHtml turns that markup into styled text.
        emailLabel.setText(Html.fromHtml(getContext().getString(R.string.after_pressing_we_will_send_link, "<b>" + getPresenter().getEmail())));
        // Copies the label's current text into a span-capable string so that an underline can
        // cover it.
        SpannableString content = new SpannableString(changeEmail.getText());
        // The underline runs from index 0 to the full length, so the whole label reads as a link;
        // the span flags are 0.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        changeEmail.setText(content);
        return view;
    }

    @Override
    protected ProgressButton getSubmitButton() {
        return mSendButton;
    }

    @Override
    protected List<? extends View> getFormViews() {
        return null;
    }

    @Override
    protected List<Pair<? extends TextInputLayout, ? extends EditText>> getFormFields() {
        return null;
    }

    @Override
    protected void onRequestSucceeded() {
        // With a null listener, a successful send leaves the tab unchanged.
        if (listener != null) {
            listener.showSendAgainTab();
        }
    }

    @Override
    protected void onFormValid() {

    }

    @Override
    protected Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(String fieldName) {
        return null;
    }

    @OnClick(R.id.send_verification_button)
    void sendVerification() {
        getPresenter().requestVerification();
    }

    @OnClick(R.id.change_email_label)
    void changeEmail() {
        // The same null check applies here: without a listener the tap does nothing.
        if (listener != null) {
            listener.showChangeVerificationTab();
        }
    }

    /**
     * The listener goes into a plain field, not into the fragment's arguments, so it does not
     * survive when the fragment is recreated through its no-argument constructor.
     */
    public static EmailTabFragment newInstance(EmailRootTabFragment listener) {
        EmailTabFragment fragment = new EmailTabFragment();
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Shows every error message in one long toast, joined by newlines; for example, errors "A" and
     * "B" become "A\nB", while one error shows its message alone. A null or empty list shows the
     * unknown_error string instead.
     */
    public void showErrors(List<Error> errors) {
        ArrayList<String> columnErrors = new ArrayList<>();
        if (errors == null || errors.isEmpty()) {
            Toast.makeText(getBaseActivity(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        } else {
            for (Error error : errors) {
                columnErrors.add(error.getMessage());
            }
        }
        if (!columnErrors.isEmpty()) {
            String message = columnErrors.size() > 1 ? TextUtils.join("\n", columnErrors) : columnErrors.get(0);
            Toast.makeText(getBaseActivity(), message, Toast.LENGTH_LONG).show();
        }
    }
}
