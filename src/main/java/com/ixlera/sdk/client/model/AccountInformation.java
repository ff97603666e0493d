/*
 * Shared field set for account payloads. Gson maps each field to the JSON key named in its
 * annotation. The fields are package-private, so subclasses in this package read or write them
 * directly. The subclass attribute setter refuses custom attribute keys that match the names in
 * RESERVED_KEYS, ignoring case.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

abstract class AccountInformation implements Serializable {

    private static final long serialVersionUID = 83645;

    // Keys that custom attributes may not use
    static final String[] RESERVED_KEYS = new String[] {"email","phone","customId","uuid","firstName",
            "lastName","displayName","company","address","city","province",
            "zipCode","countryCode","birthDate","sex","avatarUrl","anonymous","agreements",
            "attributes", "tags"};

    @SerializedName("email")
    String email;

    @SerializedName("phone")
    String phone;

    @SerializedName("customId")
    String customId;

    @SerializedName("uuid")
    String uuid;

    @SerializedName("firstName")
    String firstName;

    @SerializedName("lastName")
    String lastName;

    @SerializedName("displayName")
    String displayName;

    @SerializedName("company")
    String company;

    @SerializedName("address")
    String address;

    @SerializedName("city")
    String city;

    @SerializedName("province")
    String province;

    @SerializedName("zipCode")
    String zipCode;

    @SerializedName("countryCode")
    String countryCode;

    @SerializedName("birthDate")
    String birthDate;

    @SerializedName("sex")
    String sex;

    @SerializedName("avatarUrl")
    String avatarUrl;

    /**
     * Boxed rather than primitive, so it can stay null. Under Gson's default settings a null field
     * is left out of the JSON.
     */
    @SerializedName("anonymous")
    Boolean anonymous;

    @SerializedName("agreements")
    Agreements agreements;

    /**
     * UpdateAccountInformation stores the Attributes object's own map here, not a copy. Entries
     * added to that Attributes object later also appear in this payload.
     */
    @SerializedName("attributes")
    HashMap<String, String> attributes;
    
    @SerializedName("tags")
    List<String> tags;
}
