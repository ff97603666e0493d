/*
 * Holds a coupon code, its valid-to value and a list of points.
 */
package com.solritra.broker.data.types;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelcomeCoupon implements Serializable {
    public String code;
    public Long valid_to;
    public List<Point> points;
    /**
     * Thirty minutes in seconds, which is 1800.
     */
    public static final Long BONUS_DURATION = TimeUnit.MINUTES.toSeconds(30L);
}
