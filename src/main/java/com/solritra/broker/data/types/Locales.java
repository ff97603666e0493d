/*
 * Holds the default locale code and the array of available locale codes.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

public class Locales extends BaseResponse.BaseData {
    public String default_locale;
    public String[] available_locales;
}
