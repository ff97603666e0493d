/*
 * Read-only view of an account as Gson reads it from JSON: the inherited fields plus clientId and
 * lastActivityDate. Most getters return a field exactly as stored. getSex instead turns the stored
 * string into a Sex value through Sex.getSex. The class declares no setters, and it is
 * Serializable with its own serialVersionUID.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.core.model.Sex;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class GetAccountInformation extends AccountInformation implements Serializable {

    private static final long serialVersionUID = 37821;

    /**
     * Primitive long, so it reads 0 when the JSON has no clientId.
     */
    @SerializedName("clientId")
    private long clientId;

    @SerializedName("lastActivityDate")
    private Date lastActivityDate;

    public String getAddress() {
        return address;
    }

    public Agreements getAgreements() {
        return agreements;
    }

    public Boolean getAnonymous() {
        return anonymous;
    }

    /**
     * Returns the stored map itself, so changes the caller makes to it alter this object.
     */
    public HashMap<String, String> getAttributes() { return attributes; }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCity() {
        return city;
    }

    public long getClientId() {
        return clientId;
    }

    public String getCompany() {
        return company;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCustomId() {
        return customId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Converts the raw string through Sex.getSex on every call instead of storing the converted
     * value.
     */
    public Sex getSex() { return Sex.getSex(sex); }

    public List<String> getTags() { return tags; }

    public String getUuid() {
        return uuid;
    }

    public String getZipCode() {
        return zipCode;
    }
}
