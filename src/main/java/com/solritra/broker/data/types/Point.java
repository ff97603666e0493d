/*
 * Holds a nullable amount and a nullable bonus value.
 */
package com.solritra.broker.data.types;

import java.io.Serializable;

public class Point implements Serializable {
    public Long amount;
    public Long bonus;
}
