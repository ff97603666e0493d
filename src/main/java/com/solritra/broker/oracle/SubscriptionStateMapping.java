/*
 * Declares an empty final class with no fields or methods.
 */
package com.solritra.broker.oracle;

public final class SubscriptionStateMapping {
}
