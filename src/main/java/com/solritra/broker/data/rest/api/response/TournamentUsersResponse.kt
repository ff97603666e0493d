/*
 * Subclass that fixes the list wrapper's type argument to TournamentUser.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseListResponse
import com.solritra.broker.data.types.TournamentUser

class TournamentUsersResponse: BaseListResponse<TournamentUser>()
