/*
 * Fixes the generic list response to carry Purse items.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseListResponse;
import com.solritra.broker.data.types.Purse;

public class PursesResponse extends BaseListResponse<Purse> {
}
