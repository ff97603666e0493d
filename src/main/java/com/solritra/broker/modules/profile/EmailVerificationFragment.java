/*
 * Shows the email verification screen: the current address, a button to resend the verification
 * email and a link to change the address. When its activity was opened with a URI carrying an
 * activation_token query parameter, the fragment hands the token to
 * EmailVerificationFragmentPresenter and shows a blocking progress dialog. The presenter later
 * calls navigateToTrading, showErrors or showUnknownError, and each of these dismisses the dialog.
 * A changed address comes back from ChangeEmailActivity through onActivityResult and is passed to
 * the presenter, which updates the profile and calls showEmail.
 */
package com.solritra.broker.modules.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.tournaments.R;

import java.util.ArrayList;
import java.util.List;

@nucleus.factory.RequiresPresenter(EmailVerificationFragmentPresenter.class)
public class EmailVerificationFragment extends BaseFragment<EmailVerificationFragmentPresenter> {

    /**
     * Request code for ChangeEmailActivity; onActivityResult matches it to tell that result apart
     * from others.
     */
    private static final int REQUEST_CODE = 400;

    @BindView(R.id.email)
    TextView mEmail;

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_verification, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        Uri data = intent.getData();
        // Opened from the verification link: confirm the token it carries, only on first creation
        if (data != null && savedInstanceState == null) {
            String token = data.getQueryParameter("activation_token");
            if (token != null && !token.isEmpty()) {
                getPresenter().verifyToken(token);
                // The dialog stays up until navigateToTrading, showErrors, showUnknownError or
                // onDestroyView dismisses it.
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading), true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's views, and clearing the
        // field makes later dismiss checks skip it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to this request code is handled here; any other result goes to
        // the superclass. An OK result with no email extra is ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String email = data.getStringExtra("email");
            if (email != null) {
                EmailVerificationFragmentPresenter presenter = getPresenter();
                // A null presenter simply skips the update.
                if (presenter != null) {
                    presenter.updateEmail(email);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.change_email)
    void onChangeEmailClick() {
        Intent intent = new Intent(getActivity(), ChangeEmailActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.send)
    void onResendClick() {
        getPresenter().resendEmail();
    }

    /**
     * A null email clears the field rather than leaving an old address on screen.
     */
    void showEmail(String email) {
        if (email != null) {
            mEmail.setText(email);
        } else {
            mEmail.setText("");
        }
    }

    void onEmailResent() {
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing TradingActivity in the task,
     * and finish() closes the current one, so Back does not return to this screen.
     */
    void navigateToTrading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(getActivity(), TradingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Builds one message from the error list. A null or empty list keeps unknown_error, one error
     * gives its own message, and several are joined by newlines; for example, "A" and "B" become
     * "A\nB". An empty final string shows no snackbar.
     */
    void showErrors(List<Error> errors) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        String error = getString(R.string.unknown_error);
        if (errors != null) {
            ArrayList<String> columnErrors = new ArrayList<>();
            for (Error error1 : errors) {
                columnErrors.add(error1.getMessage());
            }
            if (!columnErrors.isEmpty()) {
                error = columnErrors.size() > 1 ? TextUtils.join("\n", columnErrors) : columnErrors.get(0);
            }
        }
        if (!error.isEmpty()) {
            showSnackbar(error);
        }
    }

    /**
     * Used for transport failures of both the resend and the token check, so the message is always
     * the generic one.
     */
    void showUnknownError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        showErrorSnackbar(R.string.unknown_error);
    }
}
