/*
 * Response envelope whose payload is a single BaseData object.
 */
package com.solritra.broker.data;

public abstract class BaseSingleResponse<T extends BaseResponse.BaseData> extends BaseResponse {

    public T data;
}
