/*
 * Shows the cashier web pages in a WebView and reports completed payments to the host activity.
 * onCreateView configures the WebView, and a progress-tracking chrome client then swaps the
 * spinner and the page. PaymentWebViewClient watches navigations: page URLs set the screen title,
 * and leaving a payout page for a payment page triggers a presenter refresh. Any URL whose path
 * contains success is intercepted, and its amount query parameter is forwarded through
 * notifyHostPayment. The host activity is cast to CashierActivity for titles and must implement
 * PaymentCallback for payments.
 */
package com.solritra.broker.modules.cashier;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritra.broker.base.BaseActivity;
import com.solritra.broker.base.BaseFragment;
import com.solritra.broker.logging.Logger;
import com.solritra.tournaments.R;
import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CashierFragmentPresenter.class)
public class CashierFragment extends BaseFragment<CashierFragmentPresenter> {

    @BindView(R.id.web_view) WebView webView;
    @BindView(R.id.progress) ProgressBar progressView;

    /**
     * The action and bonus code are stored as fragment arguments under the keys action and
     * bonus_code, so they survive recreation; nothing in this class reads them back.
     */
    public static CashierFragment newInstance(final String action, final String bonusCode) {
        final CashierFragment fragment = new CashierFragment();
        final Bundle args = new Bundle();
        args.putString("action", action);
        args.putString("bonus_code", bonusCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cashier, container, false);
        ButterKnife.bind(this, root);

        configureWebView(webView);

        webView.setWebViewClient(new PaymentWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {

            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Below 100 only the spinner shows and at 100 only the page shows, so progress 40
                // keeps the page hidden.
                progressView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                webView.setVisibility(newProgress >= 100 ? View.VISIBLE : View.GONE);
            }

            @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.log(Log.VERBOSE, CashierFragment.class, "WebView-onConsoleMessage, sourceId: %s,\nline: %d,\nmessage: %s", consoleMessage.sourceId(), consoleMessage.lineNumber(),
                        consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // Third-party cookies are refused by default from Lollipop on, and this call allows them
        // for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        if ("tournaments".toLowerCase().contains("beta"))
            WebView.setWebContentsDebuggingEnabled(true);

        return root;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(final WebView webView) {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        // Scripts may open new windows on their own, and the page is laid out at its viewport
        // width and then zoomed out to fit the screen.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Every load goes to the network, never to the local cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        // Secure pages cannot pull in plain-HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setTitleRes(int id) {
        ((CashierActivity) getActivity()).setScreenTitle(id);
    }

    /**
     * Public entry that forwards an amount to the host in the same way an intercepted success URL
     * does.
     */
    public void handlePayment(final long amount) {
        notifyHostPayment(amount);
    }

    private static class PaymentWebViewClient extends WebViewClient {

        private final CashierFragment fragment;
        /**
         * Set when a page starts, and cleared once a resource URL without the checked substring
         * loads.
         */
        private boolean pageLoading;

        public PaymentWebViewClient(final CashierFragment frag) {
            fragment = frag;
        }

        /**
         * Request-based overload used on newer platforms; the String overload below handles older
         * ones with the same logic.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            Logger.log(Log.DEBUG, CashierFragment.class, "Redirecting to: %s", request.getUrl().toString());

            // view.getUrl() is the page being left, so a move from a payout page to a payment page
            // refreshes the presenter.
            String fromUrl = view.getUrl(), toUrl = request.getUrl().toString();
            if (isPaymentRedirect(fromUrl, toUrl)) {
                fragment.getPresenter().refresh();
            }

            // Returning true cancels the navigation, which happens only for success URLs.
            return handleSuccessUri(request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Logger.log(Log.DEBUG, CashierFragment.class, "Redirecting to: %s", url);

            String fromUrl = view.getUrl(), toUrl = url;
            if (isPaymentRedirect(fromUrl, toUrl)) {
                fragment.getPresenter().refresh();
            }

            return handleSuccessUri(Uri.parse(url));
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            Logger.log(Log.DEBUG, CashierFragment.class, "Loading: %s", url);

            // Assumes the host is a CashierActivity. The payment check comes first, so a URL
            // containing both /payment and /payout gets the adding-funds title.
            CashierActivity hostActivity = (CashierActivity) fragment.getBaseActivity();
            if (hostActivity != null) {
                if (url.contains("/payment") || url.contains("/cardPayment")) {
                    hostActivity.setScreenTitle(R.string.adding_funds);
                } else if (url.contains("/payout")) {
                    hostActivity.setScreenTitle(R.string.withdrawal);
                }
            }

            pageLoading = true;
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
            Logger.log(Log.DEBUG, CashierFragment.class, "Loading res: %s", url);
            if (pageLoading && !url.contains("solritra")) {
                pageLoading = false;
            }
        }

        private boolean isPaymentRedirect(String currentUrl, String newUrl) {
            return currentUrl.contains("/payout") && newUrl.contains("/payment");
        }

        private boolean handleSuccessUri(final Uri uri) {
            boolean result = false;

            if (uri != null) {
                String path = uri.getPath();
                // The match is a substring test on the path only; for example, path
                // /payment/success with query amount=500 is intercepted and reports 500.
                if (path != null && path.contains("success")) {
                    result = true;

                    BaseActivity hostActivity = fragment.getBaseActivity();
                    if (hostActivity != null) {
                        // The host must implement PaymentCallback even when no amount is present,
                        // because this check comes before parsing.
                        if (!(hostActivity instanceof PaymentCallback)) {
                            throw new RuntimeException("Host activity must implement OnPaymentCallback");
                        }
                        try {
                            // A missing amount makes getQueryParameter return null and
                            // Long.parseLong throw NumberFormatException, so the URL is still
                            // blocked but nothing is reported.
                            final long amount = Long.parseLong(uri.getQueryParameter("amount"));
                            fragment.notifyHostPayment(amount);
                        } catch (NumberFormatException e) {
                            // No amount has been passed in URI, fail silently
                        }
                    }
                }
            }

            return result;
        }

        /**
         * Legacy error callback for older platforms; the M-and-later overload below receives
         * request and error objects, and both only log.
         */
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.log(Log.DEBUG, CashierFragment.class, "WebView-onReceiveError, code: %d,\nmessage: %s,\nurl: %s", errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.log(Log.DEBUG, CashierFragment.class, "WebView-onReceiveError, code: %d,\nmessage: %s,\nurl: %s", error.getErrorCode(), error.getDescription(), request.getUrl());
        }
    }

    /**
     * Does nothing when getBaseActivity returns null, but throws if the host does not implement
     * PaymentCallback.
     */
    private void notifyHostPayment(final long amount) {
        BaseActivity hostActivity = getBaseActivity();
        if (hostActivity != null) {
            if (!(hostActivity instanceof PaymentCallback)) {
                throw new RuntimeException("Host activity must implement OnPaymentCallback");
            }
            ((PaymentCallback) hostActivity).onPaymentReceived(amount);
        }
    }

    /**
     * Package-private contract that the host activity implements to receive completed payment
     * amounts.
     */
    interface PaymentCallback {

        void onPaymentReceived(final long amount);
    }

}
