/*
 * Payment form that charges an amount to a saved purse. The purses come from the fragment
 * arguments and can be replaced through setPurses, and the purse picker is run by a
 * CardSpinnerController. Pressing pay, or the keyboard's send action, passes the amount and the
 * chosen purse id to the presenter. loadHtml shows a page in an in-screen WebView, and a finished
 * page whose URL contains "examplebroker" ends the flow by finishing the activity with RESULT_OK.
 * Server field errors reach the matching input through the key map used by the FormFragment hooks,
 * and "go to cashier" opens the full cashier on top.
 */
package com.solritra.broker.modules.cashier;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritra.broker.base.FormFragment;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.data.types.Purse;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.views.ErrorTextInputLayout;
import com.solritra.broker.views.ProgressButton;
import com.solritra.broker.views.Spinner;
import com.solritra.tournaments.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@nucleus.factory.RequiresPresenter(OneClickPaymentFragmentPresenter.class)
public class OneClickPaymentFragment extends FormFragment<OneClickPaymentFragmentPresenter> {

    @BindView(R.id.purse_container)
    TextInputLayout purseContainer;
    @BindView(R.id.amount_container)
    ErrorTextInputLayout amountContainer;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.pay)
    Button pay;
    @BindView(R.id.go_to_cashier)
    TextView goToCashier;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.purse)
    Spinner cardSpinner;
    @BindView(R.id.web_view_container)
    FrameLayout webViewContainer;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(com.ixlera.sdk.R.id.scrollView)
    ScrollView scrollView;

    /**
     * Maps server error field keys to the layout and edit text that show them; purse_id gets a
     * detached EditText because the purse is picked from a spinner, not typed.
     */
    private HashMap<String, androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> fieldsByKey;
    /**
     * Built from the map's values, so its order follows HashMap iteration rather than the screen
     * layout.
     */
    private List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> fieldPairs;
    private List<? extends View> inputViews;
    private CardSpinnerController spinnerController;
    /**
     * True once the WebView has been configured; it is reset in onCreateView because a new view
     * brings a new WebView.
     */
    private boolean webViewLoaded;

    /**
     * The argument keys written here are read back in onCreateView and onCashierClick.
     */
    public static OneClickPaymentFragment newInstance(ArrayList<Purse> purses, String bonusCode) {
        OneClickPaymentFragment fragment = new OneClickPaymentFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("extra purses", purses);
        args.putString("bonus code", bonusCode);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected @Nullable
    ProgressButton getSubmitButton() {
        return null;
    }

    @Override
    protected List<? extends View> getFormViews() {
        return inputViews;
    }

    @Override
    protected List<androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText>> getFormFields() {
        return fieldPairs;
    }

    @Override
    protected androidx.core.util.Pair<? extends TextInputLayout, ? extends EditText> findFieldByName(String field) {
        return fieldsByKey.get(field);
    }

    @Override
    protected void onRequestSucceeded() {
        Activity activity = getBaseActivity();

        // Skipped when the activity is already finishing, so a repeated success signal does not
        // call finish again.
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }


    @Override
    protected void onFormValid() {
        Purse purse = spinnerController.getSelectedPurse();
        // With no purse chosen, a local error under the purse_id key is shown, and findFieldByName
        // routes it to purseContainer.
        if (purse == null) {
            List<com.solritra.broker.data.types.Error> errors = new ArrayList<>();
            errors.add(new com.solritra.broker.data.types.Error("purse_id", getString(R.string.unknown_error), "100", "100"));
            showValidationErrors(errors);
        } else {
            // In this file the inputs are enabled again only by the WebView client, either on the
            // closing page or on an error.
            setFieldsEnabled(false);
            getPresenter().requestPayment(amount.getText().toString(), purse.purse_id);
        }
    }

    public Spinner getCardSpinner() {
        return cardSpinner;
    }

    @OnClick(R.id.pay)
    void onPayClick() {
        // Goes straight to onFormValid, whose only check here is that a purse is selected.
        onFormValid();
    }

    @OnClick(R.id.go_to_cashier)
    void onCashierClick() {
        ViewUtils.hideKeyboardForActivity(getActivity());
        // The bonus code from newInstance is passed on, so the cashier receives it too.
        String bonusCode = getArguments().getString("bonus code");

        // add keeps this fragment underneath instead of replacing it.
        androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragments_container,
                CashierFragment.newInstance("com.solritra.PAYMENT", bonusCode), "CashierFragment");
        transaction.commit();
    }

    void hideWebView() {
        webViewContainer.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Both enabled and clickable are set on pay and goToCashier; the send-action handler checks
     * pay.isEnabled to follow the same state.
     */
    void setFieldsEnabled(boolean enabled) {
        purseContainer.setEnabled(enabled);
        amountContainer.setEnabled(enabled);
        pay.setEnabled(enabled);
        pay.setClickable(enabled);
        goToCashier.setEnabled(enabled);
        goToCashier.setClickable(enabled);
    }

    public void setPurses(final List<Purse> purses) {
        // Clearing first makes addPurses select the first purse of the new list; a null list
        // leaves the picker empty.
        spinnerController.clearPurses();
        if (purses != null) {
            spinnerController.addPurses(purses);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        // The spinner gets its host activity here, once the activity exists, together with a
        // placement strategy for its dropdown menu.
        cardSpinner.setActivity(activity);

        SpinnerDropdownLayout placementStrategy = new SpinnerDropdownLayout();
        cardSpinner.setRootMenuPlacementStrategy(placementStrategy);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_click_payment, container, false);
        ButterKnife.bind(this, view);

        // The controller binds views inside cardSpinner, so it must be created after
        // ButterKnife.bind and before setPurses below uses it.
        spinnerController = new CardSpinnerController(cardSpinner);

        // The amount field switches between these backgrounds for its normal and error states.
        amountContainer.setRegularDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.white_rounded_background));
        amountContainer.setErrorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.white_rounded_background_with_red_border));

        amount.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Only the send action is consumed; other actions return false and keep their default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                ViewUtils.hideKeyboardForView(v);

                // Pay is disabled while a request is in flight, so send then does nothing.
                if (pay.isEnabled()) {
                    onFormValid();
                }

                handled = true;
            }
            return handled;
        });

        goToCashier.setText(Html.fromHtml("<u>" + getString(R.string.go_to_cashier) + "</u>"));

        fieldsByKey = new HashMap<>();
        fieldsByKey.put("purse_id", new androidx.core.util.Pair<>(purseContainer, new EditText(getContext())));
        fieldsByKey.put("amount", new androidx.core.util.Pair<>(amountContainer, amount));
        fieldPairs = new ArrayList<>(fieldsByKey.values());
        inputViews = Arrays.asList(amountContainer, purseContainer);

        Bundle args = getArguments();
        if (args != null) {
            setPurses(args.getParcelableArrayList("extra purses"));
        }

        // Paired with stopPurseUpdates in onDestroyView, so updates run only while this view
        // exists.
        getPresenter().startPurseUpdates();
        webViewLoaded = false;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getPresenter().stopPurseUpdates();
    }

    @SuppressLint("SetJavaScriptEnabled")
    void loadHtml(String origin, String html) {

        if (!webViewLoaded) {

            // JavaScript, wide-viewport, zoom and image settings are applied only on the first
            // call for this view; later calls just load new HTML.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);

            webView.getSettings().setLoadsImagesAutomatically(true);
            // Pages are loaded from the network, never from the cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            webView.setScrollbarFadingEnabled(true);
            webView.setVisibility(View.VISIBLE);
            webViewContainer.setVisibility(View.VISIBLE);

            // Mixed http content inside an https page is blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // returning to the broker's own page means the payment flow is over
                    if (url.contains("examplebroker")) {
                        // onRequestSucceeded then returns RESULT_OK to the host activity and
                        // finishes it, unless it is already finishing.
                        hideWebView();
                        setFieldsEnabled(true);
                        onRequestSucceeded();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    // The WebView stays visible after an error; only the inputs are re-enabled, so
                    // the user can try again.
                    setFieldsEnabled(true);
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Page console output goes to the log at verbose level, tagged with the
                    // CashierFragment class.
                    Logger.log(Log.VERBOSE, CashierFragment.class, "WebView-onConsoleMessage, sourceId: %s,\nline: %d,\nmessage: %s",
                            consoleMessage.sourceId(), consoleMessage.lineNumber(), consoleMessage.message());
                    return super.onConsoleMessage(consoleMessage);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Below 100 the progress bar shows and the page is hidden, and at 100 they
                    // swap; for example, progress 40 shows only the progress bar.
                    progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    view.setVisibility(newProgress < 100 ? View.GONE : View.VISIBLE);
                }
            });

            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webViewLoaded = true;
        }

        // origin becomes the base URL, so relative links and the page's origin resolve against it;
        // the history URL and encoding are left null, with UTF-8 given in the MIME type.
        webView.loadDataWithBaseURL(origin, html, "text/html; charset=UTF-8", null, null);
    }
}
