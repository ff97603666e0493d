/*
 * Single-method contract that maps one input string to an output string.
 */
package com.solritra.broker.trading;

public interface StringTransform {
    String transform(String input);
}
