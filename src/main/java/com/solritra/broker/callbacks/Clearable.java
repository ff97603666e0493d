/*
 * Declares a single no-argument clear operation for implementers.
 */
package com.solritra.broker.callbacks;

public interface Clearable {
    void clear();
}
