/*
 * Subclass that fixes the single-item wrapper's type argument to TournamentUser.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseSingleResponse
import com.solritra.broker.data.types.TournamentUser

class TournamentUserResponse : BaseSingleResponse<TournamentUser>()
