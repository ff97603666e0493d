/*
 * Fixes the generic single-item response to carry one Text value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.Text;

public class TextResponse extends BaseSingleResponse<Text> {
}
