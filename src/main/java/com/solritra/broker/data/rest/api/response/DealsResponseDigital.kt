/*
 * Binds the single-object response envelope to a DealsDigital payload for parsing.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseSingleResponse
import com.solritra.broker.data.types.DealsDigital

class DealsResponseDigital : BaseSingleResponse<DealsDigital>()
