/*
 * Binds the single-object response envelope to a DealsBin payload.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseSingleResponse
import com.solritra.broker.data.types.DealsBin

class DealsResponseBin : BaseSingleResponse<DealsBin>()
