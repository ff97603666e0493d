/*
 * Subclass that fixes the single-item wrapper's type argument to BinDeals.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseSingleResponse
import com.solritra.broker.data.types.BinDeals

class BinDealsResponse : BaseSingleResponse<BinDeals>()
