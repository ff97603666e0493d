/*
 * Fixes the generic list response to carry AppServiceData items, adding no members.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseListResponse;
import com.solritra.broker.data.types.AppServiceData;

public class AppServiceResponse extends BaseListResponse<AppServiceData> {
}
