/*
 * Builds a registration payload from BaseClient's fields plus a password. Each setter writes one
 * field and returns this for chaining, except setUuid, which returns nothing. setAttributes
 * refuses any key that matches a reserved name, ignoring case. Because this type extends
 * BaseClient directly rather than ManageClient, it has no display name, birth date or avatar URL
 * fields; getEmail is its only getter.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.core.model.Sex;

import java.util.List;
import java.util.Set;

/**
 * Use this class to initialize a payload which is used to send request to create new user in Ixlera Client API.
 */
public final class RegisterClient extends BaseClient {

    /**
     * Starts null. Under Gson's default settings it is left out of the output until setPassword is
     * called.
     */
    @SerializedName("password")
    private String password;

    public String getEmail() {
        return email;
    }

    public RegisterClient setAddress(String address) {
        this.address = address;
        return this;
    }

    public RegisterClient setAgreements(Agreements agreements) {
        this.agreements = agreements;
        return this;
    }

    /**
     * Every key is compared with every reserved name, ignoring case. A match such as "TAGS" throws
     * IllegalArgumentException before anything is stored. A null Attributes or a null key throws
     * NullPointerException.
     */
    public RegisterClient setAttributes(Attributes attributes) {
        Set<String> keys = attributes.getProperties().keySet();
        for (String reserved : BaseClient.RESERVED_KEYS) {
            for (String key : keys) {
                if (key.equalsIgnoreCase(reserved)) {
                    throw new IllegalArgumentException(String.format("Key name\"%s\" is reserved key", key));
                }
            }
        }
        // Keeps a reference to the Attributes map, so entries added to it later are sent without
        // this check.
        this.attributes = attributes.getProperties();
        return this;
    }

    public RegisterClient setCity(String city) {
        this.city = city;
        return this;
    }

    public RegisterClient setCompany(String company) {
        this.company = company;
        return this;
    }

    public RegisterClient setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public RegisterClient setCustomId(String customId) {
        this.customId = customId;
        return this;
    }

    public RegisterClient setEmail(String email) {
        this.email = email;
        return this;
    }

    public RegisterClient setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public RegisterClient setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public RegisterClient setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterClient setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public RegisterClient setProvince(String province) {
        this.province = province;
        return this;
    }

    /**
     * Stores the string returned by sex.getSex(); a null argument throws NullPointerException.
     */
    public RegisterClient setSex(Sex sex) {
        this.sex = sex.getSex();
        return this;
    }

    public RegisterClient setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it has to be a separate statement rather than a
     * step in a chain.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public RegisterClient setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

}
