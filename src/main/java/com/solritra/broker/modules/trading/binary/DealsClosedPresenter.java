package com.solritra.broker.modules.trading.binary;

import f.e.c.a;

class DealsClosedPresenter extends a<DealsClosedFragment> {
}
