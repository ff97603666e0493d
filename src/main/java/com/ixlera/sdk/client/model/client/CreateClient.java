/*
 * Fluent builder for a create-client payload built on ManageClient's fields. Each setter writes
 * one field and returns this for chaining; fields that are never set stay null. setAttributes
 * checks keys against BaseClient's reserved names before it stores the map. Sex is accepted only
 * as a Sex value and stored in its string form.
 */
package com.ixlera.sdk.client.model.client;

import com.ixlera.sdk.core.model.Sex;

import java.util.List;
import java.util.Set;

public final class CreateClient extends ManageClient {

    public CreateClient setAddress(String address) {
        this.address = address;
        return this;
    }

    public CreateClient setAgreements(Agreements agreements) {
        this.agreements = agreements;
        return this;
    }

    /**
     * Compares every key with every reserved name, ignoring case. A match throws
     * IllegalArgumentException and leaves any earlier attributes in place. For example, "ClientId"
     * matches the reserved "clientId" and is refused, while "loyaltyLevel" passes. An empty
     * Attributes stores an empty map; a null argument or a null key throws NullPointerException.
     */
    public CreateClient setAttributes(Attributes attributes) {
        Set<String> keys = attributes.getProperties().keySet();
        for (String reserved : BaseClient.RESERVED_KEYS) {
            for (String key : keys) {
                if (key.equalsIgnoreCase(reserved)) {
                    throw new IllegalArgumentException(String.format("Key name\"%s\" is reserved key", key));
                }
            }
        }
        // Stores the map object that Attributes holds, so entries added to it after this call are
        // sent without this check.
        this.attributes = attributes.getProperties();
        return this;
    }

    /**
     * avatarUrl, like displayName and birthDate, is declared in ManageClient rather than
     * BaseClient.
     */
    public CreateClient setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public CreateClient setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    public CreateClient setCity(String city) {
        this.city = city;
        return this;
    }

    public CreateClient setCompany(String company) {
        this.company = company;
        return this;
    }

    public CreateClient setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public CreateClient setCustomId(String customId) {
        this.customId = customId;
        return this;
    }

    public CreateClient setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public CreateClient setEmail(String email) {
        this.email = email;
        return this;
    }

    public CreateClient setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public CreateClient setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public CreateClient setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public CreateClient setProvince(String province) {
        this.province = province;
        return this;
    }

    /**
     * Converts the value through sex.getSex(); passing null throws NullPointerException.
     */
    public CreateClient setSex(Sex sex) {
        this.sex = sex.getSex();
        return this;
    }

    public CreateClient setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public CreateClient setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public CreateClient setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

}
