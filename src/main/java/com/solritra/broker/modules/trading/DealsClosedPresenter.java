package com.solritra.broker.modules.trading;

import f.e.c.a;

/**
 * Declares no members of its own, so all behaviour is inherited.
 */
class DealsClosedPresenter extends a<DealsClosedFragment> {
}
