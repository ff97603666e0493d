/*
 * Subclass that fixes the single-item wrapper's type argument to DigitalDeals.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseSingleResponse
import com.solritra.broker.data.types.DigitalDeals

class DigitalDealsResponse : BaseSingleResponse<DigitalDeals>()
