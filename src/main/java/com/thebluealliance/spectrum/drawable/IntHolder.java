package com.thebluealliance.spectrum.drawable;

/**
 * Holds an int fixed at construction.
 */
public class IntHolder {
    private int value;

    public IntHolder(int value2) {
        this.value = value2;
    }

    public int getValue() {
        return this.value;
    }
}
