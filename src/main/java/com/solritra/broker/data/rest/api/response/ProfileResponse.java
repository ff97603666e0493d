/*
 * Fixes the generic single-item response to carry one Profile value.
 */
package com.solritra.broker.data.rest.api.response;

import com.solritra.broker.data.BaseSingleResponse;
import com.solritra.broker.data.types.Profile;

public class ProfileResponse extends BaseSingleResponse<Profile> {
}
