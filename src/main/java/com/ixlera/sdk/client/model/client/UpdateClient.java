/*
 * Builds a client-update payload with chained setters. Each setter assigns one field and returns
 * the same instance, so calls can be strung together before Gson turns the object into JSON. Most
 * fields it sets are inherited from ManageClient. Only clientId and lastActivity are declared
 * here, and they are serialized under their annotated names. Fields never set stay null, and only
 * setAttributes checks its input.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.core.model.Sex;

import java.util.Date;
import java.util.List;
import java.util.Set;

public final class UpdateClient extends ManageClient {

    /**
     * Boxed so it stays null until setClientId is called; that setter takes a primitive long, so
     * it can never put null back.
     */
    @SerializedName("clientId")
    private Long clientId;

    /**
     * Written to JSON as "lastActivityDate"; none of the setters here assigns it.
     */
    @SerializedName("lastActivityDate")
    private Date lastActivity;

    public UpdateClient setAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateClient setAgreements(Agreements agreements) {
        this.agreements = agreements;
        return this;
    }

    /**
     * Rejects the whole map before storing anything if any key equals a reserved name, ignoring
     * case; for a reserved name "x", both "x" and "X" fail. On success the map returned by
     * getProperties() is assigned, and a null argument fails with NullPointerException.
     */
    public UpdateClient setAttributes(Attributes attributes) {
        Set<String> keys = attributes.getProperties().keySet();
        for (String reserved : RESERVED_KEYS) {
            for (String key : keys) {
                if (key.equalsIgnoreCase(reserved)) {
                    throw new IllegalArgumentException("Key name '" + key + "' is reserved key");
                }
            }
        }

        this.attributes = attributes.getProperties();
        return this;
    }

    public UpdateClient setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public UpdateClient setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    public UpdateClient setCity(String city) {
        this.city = city;
        return this;
    }

    public UpdateClient setClientId(long clientId) {
        this.clientId = clientId;
        return this;
    }

    public UpdateClient setCompany(String company) {
        this.company = company;
        return this;
    }

    public UpdateClient setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public UpdateClient setCustomId(String customId) {
        this.customId = customId;
        return this;
    }

    public UpdateClient setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public UpdateClient setEmail(String email) {
        this.email = email;
        return this;
    }

    public UpdateClient setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UpdateClient setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public UpdateClient setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UpdateClient setProvince(String province) {
        this.province = province;
        return this;
    }

    /**
     * Stores the String from sex.getSex() rather than the enum itself; a null argument throws
     * NullPointerException instead of clearing the field.
     */
    public UpdateClient setSex(Sex sex) {
        this.sex = sex.getSex();
        return this;
    }

    public UpdateClient setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public UpdateClient setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public UpdateClient setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }
}
