package com.solritra.broker.modules.trading.cfd;

import f.e.c.a;

/**
 * Package-private, with an empty constructor. It adds no behaviour to its base class.
 */
class DealsClosedFragmentPresenter extends a<DealsClosedFragment> {

    DealsClosedFragmentPresenter() {
    }
}
