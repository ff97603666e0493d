/*
 * Mutable holder for a duration split into days, hours, minutes and seconds.
 */
package com.solritra.broker.ui;

public class TimeComponents {
    public int days;
    public int hours;
    public int minutes;
    public int seconds;
}
