/*
 * Fluent builder for an account update payload. Each setter writes one inherited field and returns
 * this so calls can be chained; fields that are never set stay null. setAttributes checks every
 * attribute key against the reserved names before it keeps the map. The two setSex overloads
 * accept either a raw string or a Sex value.
 */
package com.ixlera.sdk.client.model;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.model.Sex;

import java.util.List;
import java.util.Set;

public final class UpdateAccountInformation extends AccountInformation {

    public UpdateAccountInformation setAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateAccountInformation setAgreements(Agreements agreements) {
        this.agreements = agreements;
        return this;
    }

    public UpdateAccountInformation setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    /**
     * Compares every reserved name with every key, ignoring case. A key such as "EMAIL" or "Tags"
     * therefore throws IllegalArgumentException and leaves the stored attributes unchanged, while
     * a key such as "loyaltyLevel" passes. An empty Attributes passes and sets an empty map. A
     * null argument, or a null key in the map, throws NullPointerException.
     */
    public UpdateAccountInformation setAttributes(Attributes attributes) {
        Set<String> keys = attributes.getProperties().keySet();
        for (String reserved : AccountInformation.RESERVED_KEYS) {
            for (String key : keys) {
                if (key.equalsIgnoreCase(reserved))
                    throw new IllegalArgumentException(String.format("Key name\"%s\" is reserved key", key));
            }
        }
        // Keeps the Attributes object's own map rather than a copy. Keys added to that object
        // after this call appear in the payload without being checked.
        this.attributes = attributes.getProperties();
        return this;
    }

    public UpdateAccountInformation setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public UpdateAccountInformation setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    public UpdateAccountInformation setCity(String city) {
        this.city = city;
        return this;
    }

    public UpdateAccountInformation setCompany(String company) {
        this.company = company;
        return this;
    }

    public UpdateAccountInformation setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public UpdateAccountInformation setCustomId(String customId) {
        this.customId = customId;
        return this;
    }

    public UpdateAccountInformation setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public UpdateAccountInformation setEmail(String email) {
        this.email = email;
        return this;
    }

    public UpdateAccountInformation setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UpdateAccountInformation setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    /**
     * Named setPhoneNumber, but it writes the phone field, which Gson sends under the key phone.
     */
    public UpdateAccountInformation setPhoneNumber(String phone) {
        this.phone = phone;
        return this;
    }

    public UpdateAccountInformation setProvince(String province) {
        this.province = province;
        return this;
    }

    /**
     * Stores the string exactly as given, with none of the conversion the Sex overload performs.
     */
    public UpdateAccountInformation setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public UpdateAccountInformation setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public UpdateAccountInformation setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public UpdateAccountInformation setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    /**
     * Stores the string form returned by sex.getSex(); a null Sex throws NullPointerException.
     */
    public UpdateAccountInformation setSex(Sex sex) {
        this.sex = sex.getSex();
        return this;
    }
}
