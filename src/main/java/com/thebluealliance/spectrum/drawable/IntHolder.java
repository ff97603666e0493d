/*
 * Immutable box around a single int, read through its getter.
 */
package com.thebluealliance.spectrum.drawable;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
