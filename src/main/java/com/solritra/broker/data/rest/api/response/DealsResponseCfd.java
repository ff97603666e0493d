/*
 * Response type whose single payload is fixed to a DealsCfd.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.DealsCfd;

public class DealsResponseCfd extends BaseSingleResponse<DealsCfd> {

}
