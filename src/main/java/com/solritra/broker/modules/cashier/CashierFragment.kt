/*
 * Hosts the cashier web page and connects it to the attached activity and to a presenter. The
 * activity must implement CashierNavigator, and cashierCallback forwards web page events to it as
 * refresh, close and page-selected calls. The presenter supplies the WebViewClient, receives load
 * progress and starts the first page load. On first creation the action and bonus code come from
 * the arguments set by newInstance. After recreation, the web view state saved in
 * onSaveInstanceState is restored instead of loading the page again.
 */
package com.solritra.broker.modules.cashier

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.logging.Logger
import com.solritra.tournaments.R
import nucleus.factory.PresenterFactory
import java.util.Locale

class CashierFragment : BaseFragment<CashierFragmentPresenter>() {
    /**
     * Set in onAttach and cleared in onDetach; the safe calls make callbacks that arrive while
     * detached do nothing.
     */
    private var host: CashierNavigator? = null

    private val cashierCallback = object : CashierView {
        override fun onReturnToDeposit() {
            host?.refresh()
        }

        // The host is closed before the presenter is asked to open the contacts screen.
        override fun onContactsOpened() {
            host?.close()
            getPresenter().openContacts()
        }

        override fun onComplete() {
            host?.close()
        }

        override fun onPageOpened(pageName: String) {
            host?.onPageSelected(pageName)
        }
    }

    /**
     * Logs page console output at verbose level and passes load progress (0 to 100) to the
     * presenter.
     */
    private val chromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Logger.log(
                Log.VERBOSE,
                CashierFragment::class.java, "WebView-onConsoleMessage, sourceId: %s,\nline: %d,\nmessage: %s",
                consoleMessage.sourceId(), consoleMessage.lineNumber(), consoleMessage.message()
            )

            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            getPresenter().updateProgress(newProgress)
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // Returns without effect when the fragment has no view yet or its view is already
        // destroyed.
        val progressBar = view?.findViewById<ProgressBar>(ViewIds.cashierProgress) ?: return

        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setWebViewVisible(visible: Boolean) {
        val webView = view?.findViewById<WebView>(ViewIds.cashierWebView) ?: return

        webView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A context that is not a CashierNavigator fails here at attach time with
        // IllegalStateException, rather than later at the first callback.
        try {
            host = context as CashierNavigator
        } catch (e: ClassCastException) {
            throw IllegalStateException("activity " + context + " must be implemented Container")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenterFactory(CashierPresenterProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cashier, container, false)
    }

    override fun onDetach() {
        host = null

        super.onDetach()
    }

    /**
     * Stores the web view history in a nested bundle under "webViewState", which loadInitialPage
     * reads back; requireView throws if no view exists at this point.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val webViewState = Bundle()
        requireView().findViewById<WebView>(ViewIds.cashierWebView)
            .saveState(webViewState)
        outState.putBundle("webViewState", webViewState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = requireView().findViewById<WebView>(ViewIds.cashierWebView)
        configureWebView(webView)
        // The presenter picks the v2 or legacy client; both report page events to cashierCallback.
        webView.webViewClient = getPresenter().createWebViewClient(cashierCallback)
        webView.webChromeClient = chromeClient
        // Allows third-party cookies for this web view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)


        if ("tournaments".lowercase(Locale.US).contains("beta")) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Runs after the settings and clients are attached, so both the first load and a restored
        // page use them.
        loadInitialPage(savedInstanceState)
    }

    fun loadCashierUrl(cashierUrl: String) {
        requireView().findViewById<WebView>(ViewIds.cashierWebView).loadUrl(cashierUrl)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        val settings = webView.settings
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // для корректного отображения
            useWideViewPort = true
            loadWithOverviewMode = true
            // зум
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false // скрываем кнопки зума

            // Кэширование
            loadsImagesAutomatically = true
            // With LOAD_NO_CACHE, every load fetches from the network instead of the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
        }

        // Scrollbars
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isScrollbarFadingEnabled = true

        // With MIXED_CONTENT_NEVER_ALLOW, an https page cannot load http subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }

    private fun loadInitialPage(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // The !! throws if the fragment was created without arguments; newInstance always sets
            // them.
            val args = arguments!!
            // A missing bonus code becomes an empty string and a missing action becomes the
            // payment action before the presenter sees them.
            val code = args.getString("bonus_code") ?: ""
            val action = args.getString("action") ?: "com.solritra.PAYMENT"
            getPresenter().loadCashierPage(action, code)
        } else {
            val webViewState = savedInstanceState.getBundle("webViewState")
            requireView().findViewById<WebView>(ViewIds.cashierWebView).apply { restoreState(webViewState) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object CashierPresenterProvider : PresenterFactory<CashierFragmentPresenter> {
        /**
         * The presenter comes from the application's dependency subcomponent rather than being
         * constructed here.
         */
        override fun createPresenter(): CashierFragmentPresenter = MainApplication.appInstance.subcomponent.cashierFragmentPresenter()
    }

    companion object {
        /**
         * bonusId may be null; putString then stores null, getString returns null, and
         * loadInitialPage turns it into "".
         */
        @JvmStatic
        fun newInstance(action: String, bonusId: String?) =
            CashierFragment().apply {
                arguments = Bundle().apply {
                    putString("action", action)
                    putString("bonus_code", bonusId)
                }
            }
    }
}
