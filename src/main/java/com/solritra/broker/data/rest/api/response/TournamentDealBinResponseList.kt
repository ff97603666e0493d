/*
 * Binds the list response envelope to DealBin items, one entry per deal.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseListResponse
import com.solritra.broker.data.types.DealBin

class TournamentDealBinResponseList : BaseListResponse<DealBin>()
