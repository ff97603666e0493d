/*
 * Exposes when an object was created, as a java.util.Date value.
 */
package com.solritra.broker.candles;

import java.util.Date;

public interface Timestamped {
    Date getCreatedAt();
}
