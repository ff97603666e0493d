/*
 * Subclass that fixes the single-item wrapper's type argument to DealsEds.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseSingleResponse
import com.solritra.broker.data.types.DealsEds

class EdsDealsResponse : BaseSingleResponse<DealsEds>()
