/*
 * Subclass that fixes the list wrapper's type argument to TournamentPresent.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseListResponse
import com.solritra.broker.data.types.TournamentPresent

class TournamentPresentsResponse: BaseListResponse<TournamentPresent>()
