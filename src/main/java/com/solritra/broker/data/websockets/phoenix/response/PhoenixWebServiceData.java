package com.solritra.broker.data.websockets.phoenix.response;

import java.io.Serializable;

/**
 * Base class for all models
 */
public class PhoenixWebServiceData implements Serializable {
}
