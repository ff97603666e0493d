/*
 * Read-only client profile that Gson fills from JSON: the base and manage fields plus clientId and
 * lastActivityDate. Each getter returns a field exactly as stored. Unlike GetAccountInformation,
 * getSex returns the raw string, and the date getter is named getLastActivity even though the JSON
 * key is lastActivityDate.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ClientProfile extends ManageClient {

    /**
     * Primitive long, so it is 0 when the JSON leaves out clientId.
     */
    @SerializedName("clientId")
    private long clientId;

    @SerializedName("lastActivityDate")
    private Date lastActivity;

    public String getAddress() {
        return address;
    }

    public Agreements getAgreements() {
        return agreements;
    }

    /**
     * Returns the live map, so edits made by the caller change this profile.
     */
    public HashMap<String, String> getAttributes() {
        return attributes;
    }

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

    public Date getLastActivity() {
        return lastActivity;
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

    public String getSex() {
        return sex;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUuid() {
        return uuid;
    }

    public String getZipCode() {
        return zipCode;
    }
}
