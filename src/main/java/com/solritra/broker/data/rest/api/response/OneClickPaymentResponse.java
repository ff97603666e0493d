/*
 * Fixes the generic single-item response to carry one OneClickPayment value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.OneClickPayment;

public class OneClickPaymentResponse extends BaseSingleResponse<OneClickPayment> {
}
