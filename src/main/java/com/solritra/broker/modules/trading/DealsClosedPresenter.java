/*
 * Empty Nucleus presenter for DealsClosedFragment; it adds no behavior of its own.
 */
package com.solritra.broker.modules.trading;

import nucleus.presenter.Presenter;

class DealsClosedPresenter extends Presenter<DealsClosedFragment> {
}
