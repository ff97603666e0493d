/*
 * Binds the single-object response envelope to a Payments payload of counted items.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseSingleResponse
import com.solritra.broker.data.types.Payments

class PaymentResponse : BaseSingleResponse<Payments>()
