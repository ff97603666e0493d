/*
 * Fixes the generic single-item response to carry one Content value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.Content;

public class ContentResponse extends BaseSingleResponse<Content> {
}
