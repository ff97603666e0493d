/*
 * Response envelope whose payload maps each key to a list of BaseData items.
 */
package com.solritra.broker.data;

import java.util.List;
import java.util.Map;

public class BaseMapListResponse<T, D extends BaseResponse.BaseData> extends BaseResponse {

    public Map<T, List<D>> data;

    protected BaseMapListResponse() {}
}
