/*
 * Fetches the agreement or privacy document by its key from the content repository, extracts the
 * body into a Spanned on the background executor, and returns it through the caller's callback.
 * Failures map to a boolean that is true only for an unknown host.
 */
package com.solritra.broker.modules.agreement

import android.os.Handler
import android.text.Spanned
import com.solritra.broker.concurrency.CallbackTask
import com.solritra.broker.modules.signup.BodyExtractorTask
import com.solritra.broker.modules.signup.ContentRepository
import java.net.UnknownHostException
import java.util.concurrent.Executor

class AgreementRepositoryImpl(
        private val pageLoader: ContentRepository,
        private val backgroundExecutor: Executor)
    : AgreementContent {

    /**
     * The third failure callback ignores its three arguments and always reports a non-network
     * error.
     */
    override fun loadAgreement(onResult: (content: Spanned?) -> Unit, onError: (Boolean) -> Unit) {
        pageLoader.fetchContent({ data -> deliverContent(data, onResult) },
                { _, throwable -> deliverError(throwable, onError) },
                { _, _, _ -> onError.invoke(false) }, AGREEMENT_DOC)
    }

    override fun loadPrivacyPolicy(onResult: (content: Spanned?) -> Unit, onError: (Boolean) -> Unit) {
        pageLoader.fetchContent({ data -> deliverContent(data, onResult) },
                { _, throwable -> deliverError(throwable, onError) },
                { _, _, _ -> onError.invoke(false) }, PRIVACY_DOC)
    }

    private fun deliverContent(content: String, callback: (Spanned?) -> Unit) {
        // Handler() binds to the looper of the calling thread, which must have one; the handler
        // goes to the task along with the result callback.
        val handler = Handler()
        val bodyExtractorTask =
                BodyExtractorTask(handler, content, object : CallbackTask.ResultCallback<Spanned> {
                    override fun onResult(result: Spanned?) {
                        callback.invoke(result)
                    }
                })
        backgroundExecutor.execute(bodyExtractorTask)
    }

    private fun deliverError(throwable: Throwable?, callback: (Boolean) -> Unit) {
        // This compares the exact class, so a subclass of UnknownHostException or a null throwable
        // counts as a non-network error.
        val networkError = throwable != null && throwable.javaClass == UnknownHostException::class.java
        callback.invoke(networkError)
    }

    companion object {

        private const val AGREEMENT_DOC = "agreement"
        private const val PRIVACY_DOC = "privacy"

    }
}
