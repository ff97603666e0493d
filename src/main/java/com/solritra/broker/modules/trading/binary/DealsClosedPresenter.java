/*
 * Empty nucleus presenter whose view type is DealsClosedFragment.
 */
package com.solritra.broker.modules.trading.binary;

import nucleus.presenter.Presenter;

class DealsClosedPresenter extends Presenter<DealsClosedFragment> {
}
