/*
 * Nucleus presenter for DealsClosedFragment that holds no state and adds no behaviour.
 */
package com.solritra.broker.modules.trading.cfd;

import nucleus.presenter.Presenter;

class DealsClosedFragmentPresenter extends Presenter<DealsClosedFragment> {

    DealsClosedFragmentPresenter() {
    }
}
