/*
 * Stateless deal state; the private constructor leaves INSTANCE as the only object.
 */
package com.solritra.broker.dealitem;

public final class EmptyDealState extends DealState {

    public static final EmptyDealState INSTANCE = new EmptyDealState();

    private EmptyDealState() {
        super();
    }
}
