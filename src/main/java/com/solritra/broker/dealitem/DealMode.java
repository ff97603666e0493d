/*
 * Lists the three modes a deal can be in: closable, editable or normal.
 */
package com.solritra.broker.dealitem;

public enum DealMode {
    CLOSABLE,

    EDITABLE,

    NORMAL
}
