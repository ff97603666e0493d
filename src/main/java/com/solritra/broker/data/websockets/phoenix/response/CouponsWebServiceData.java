/*
 * Holds an array of coupons, and each coupon carries a sign and a Type of free_deals or bonus.
 */
package com.solritra.broker.data.websockets.phoenix.response;

public class CouponsWebServiceData extends PhoenixWebServiceData {

    public Coupon[] coupons;


    public static class Coupon {
        public Type type;
        public String sign;
    }

    public enum Status {
        issue,
        active,
        decline
    }

    public enum Type {
        free_deals,
        bonus
    }

}
