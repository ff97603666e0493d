/*
 * Presenter for FaqQuestionFragment, with no state or logic of its own.
 */
package com.solritra.broker.modules.profile.faq

class FaqQuestionFragmentPresenter : nucleus.presenter.Presenter<FaqQuestionFragment>() {

}
