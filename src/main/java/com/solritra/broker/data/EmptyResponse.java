/*
 * Response envelope for calls whose payload is an empty BaseData subclass.
 */
package com.solritra.broker.data;

public class EmptyResponse extends BaseSingleResponse<EmptyResponse.EmptyData> {

    static class EmptyData extends BaseData { }
}
