package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * Use this class to store information about customer agreements.
 */
public class Agreements {

    /**
     * Each flag is boxed and stays null until its setter is called, so the getters can return
     * null.
     */
    @SerializedName("rfid")
    private Boolean rfid;

    @SerializedName("push")
    private Boolean push;

    @SerializedName("sms")
    private Boolean sms;

    @SerializedName("email")
    private Boolean email;

    @SerializedName("wifi")
    private Boolean wifi;

    @SerializedName("bluetooth")
    private Boolean bluetooth;

    public Boolean getBluetooth() {
        return bluetooth;
    }

    public Boolean getEmail() {
        return email;
    }

    public Boolean getPush() {
        return push;
    }

    public Boolean getRfid() {
        return rfid;
    }

    public Boolean getSms() {
        return sms;
    }

    public Boolean getWifi() {
        // The setters take primitive booleans, so a flag that has been set cannot be returned to
        // null.
        return wifi;
    }

    /**
     * Do user agrees to use Bluetooth?
     *
     * @param bluetooth
     */
    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     * Do user agrees to use Email?
     *
     * @param email
     */
    public void setEmail(boolean email) {
        this.email = email;
    }

    /**
     * Do user agrees to use Push Notifications?
     *
     * @param push
     */
    public void setPush(boolean push) {
        this.push = push;
    }

    /**
     * Do user agrees to use RFID?
     *
     * @param rfid
     */
    public void setRfid(boolean rfid) {
        this.rfid = rfid;
    }

    /**
     * Do user agrees to use SMS messages?
     *
     * @param sms
     */
    public void setSms(boolean sms) {
        this.sms = sms;
    }

    /**
     * Do user agrees to use WiFi?
     *
     * @param wifi
     */
    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }
}
