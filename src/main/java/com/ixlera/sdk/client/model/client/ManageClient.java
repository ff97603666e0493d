/*
 * Adds display name, birth date and avatar URL to the base client fields; CreateClient and
 * ClientProfile both build on this type.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

abstract class ManageClient extends BaseClient {

    @SerializedName("displayName")
    String displayName;

    @SerializedName("birthDate")
    String birthDate;

    @SerializedName("avatarUrl")
    String avatarUrl;

}
