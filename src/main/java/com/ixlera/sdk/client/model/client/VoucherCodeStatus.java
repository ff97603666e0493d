/*
 * Enumerates the states a voucher code can be in, each carrying the exact text used for it.
 */
package com.ixlera.sdk.client.model.client;

public enum VoucherCodeStatus {

    ASSIGNED("ASSIGNED"),
    UNASSIGNED("UNASSIGNED"),
    REDEEMED("REDEEMED"),
    CANCELED("CANCELED");

    private final String status;

    VoucherCodeStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Scans values() with case-sensitive equals and returns null when nothing matches, so
     * "redeemed" and a null argument both give null.
     */
    public static VoucherCodeStatus getStatus(String status) {
        for (VoucherCodeStatus voucherCodeStatus : values()) {
            if (voucherCodeStatus.getStatus().equals(status)) {
                return voucherCodeStatus;
            }
        }
        return null;
    }

}
