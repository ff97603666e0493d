package com.solritra.broker.modules.profile;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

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

/**
 * Tab shown after a verification email is sent. It lets the user ask for another one, with the
 * button hidden while the send view is showing.
 */
@nucleus.factory.RequiresPresenter(EmailSendAgainTabFragmentPresenter.class)
public class EmailSendAgainTabFragment extends FormFragment<EmailSendAgainTabFragmentPresenter> {

    @BindView(R.id.send_again_button)
    Button sendAgainButton;
    @BindView(R.id.send_view)
    CardView sendView;
    /**
     * False until the first delayed restore runs. Once true, onRequestSucceeded hides the button and
     * shows the send view with nothing scheduled to bring the button back.
     */
    private boolean resendAllowed;

    @Override
    protected List<? extends View> getFormViews() {
        return null;
    }

    @Override
    protected ProgressButton getSubmitButton() {
        return null;
    }

    @Override
    protected List<Pair<? extends TextInputLayout, ? extends EditText>> getFormFields() {
        return null;
    }

    @Override
    protected Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(String fieldName) {
        return null;
    }

    @Override
    protected void onRequestSucceeded() {
        // INVISIBLE keeps the button's space in the layout, while sendView is later set to GONE
        // and gives its space up.
        sendAgainButton.setVisibility(View.INVISIBLE);
        sendView.setVisibility(View.VISIBLE);
        // 15000 ms is 15 seconds. The Handler posts to the looper of the thread that calls
        // onRequestSucceeded.
        if(!resendAllowed) {
            // The resend button comes back only once, after a delay
            new Handler().postDelayed(() -> {
                sendAgainButton.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
                resendAllowed = true;
            }, 15000);
        }
    }

    @Override
    protected void onFormValid() {

    }

    /**
     * A null or empty list gives the generic unknown_error toast. Otherwise there is one message
     * per error, joined with newlines: errors "A" and "B" show as "A\nB", and a single error shows
     * as its message alone.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_email_send_again_tab, container, false);
        // Binding must happen before the view is returned, as onRequestSucceeded reads sendAgainButton
        // and sendView.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.send_again_button)
    void sendAgain() {
        getPresenter().requestSend();
    }
}
