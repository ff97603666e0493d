/*
 * Common field set for client payloads, shared by RegisterClient and ManageClient. Gson maps each
 * field to its annotated key, and the fields are package-private so subclasses set them directly.
 * The setAttributes methods in subclasses refuse custom attribute keys that match RESERVED_KEYS,
 * ignoring case. Unlike the list in AccountInformation, this one includes clientId and
 * lastActivityDate and leaves out anonymous. It also reserves displayName, birthDate and
 * avatarUrl, which are fields that ManageClient adds.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

abstract class BaseClient {

    // Keys that custom attributes may not use
    protected static final String[] RESERVED_KEYS = new String[] {"clientId","lastActivityDate","email",
            "phone",
            "customId","firstName",
            "lastName","displayName","uuid","avatarUrl","birthDate",
            "company","city","address","zipCode","phone","province","countryCode","sex","agreements","attributes",
            "tags"};

    @SerializedName("email")
    String email;

    @SerializedName("phone")
    String phone;

    @SerializedName("firstName")
    String firstName;

    @SerializedName("lastName")
    String lastName;

    @SerializedName("customId")
    String customId;

    @SerializedName("uuid")
    String uuid;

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

    @SerializedName("sex")
    String sex;

    @SerializedName("agreements")
    Agreements agreements;

    /**
     * Subclass setters store the Attributes object's own map here, so later additions to that
     * object appear in the payload.
     */
    @SerializedName("attributes")
    HashMap<String, String> attributes;

    @SerializedName("tags")
    List<String> tags;

}
