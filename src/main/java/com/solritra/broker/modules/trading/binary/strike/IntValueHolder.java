/*
 * Mutable holder for one int; it starts at 0 and can be read or replaced.
 */
package com.solritra.broker.modules.trading.binary.strike;

public final class IntValueHolder {
    private int value;

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int i) {
        this.value = i;
    }
}
