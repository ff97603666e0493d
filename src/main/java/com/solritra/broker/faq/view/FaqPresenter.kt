/*
 * Caches FAQ data loaded through FaqRepository and notifies a single listener once the data is
 * there. setListener calls load, which asks the repository only while the cache is empty and
 * otherwise notifies at once.
 */
package com.solritra.broker.faq.view

import com.solritra.broker.data.types.Faq
import com.solritra.broker.faq.FaqRepository

class FaqPresenter(private val faqLoader: FaqRepository) {

    private var listener: (() -> Unit)? = null
    private val faqs = mutableMapOf<Int, Faq>()

    private val loaderListener = object : FaqRepository.FaqListener {

        override fun onLoaded(faqs: Map<Int, Faq>) {
            // Clearing first keeps entries missing from the new result from lingering in the
            // cache.
            this@FaqPresenter.faqs.clear()
            this@FaqPresenter.faqs.putAll(faqs)
            listener?.invoke()
        }

        override fun onError() {
        }
    }

    fun load() {
        if (faqs.isEmpty()) faqLoader.loadFaqs(loaderListener) else listener?.invoke()
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
        load()
    }

    fun clearListener() {
        this.listener = null
    }

    /**
     * Returns the presenter's own mutable map rather than a copy, so a later load changes what
     * callers hold.
     */
    fun getFaqs(): Map<Int, Faq> {
        return faqs
    }
}
