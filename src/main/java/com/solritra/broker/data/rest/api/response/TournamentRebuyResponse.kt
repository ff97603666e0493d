/*
 * Plain BaseResponse subclass with no payload type of its own.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseResponse

class TournamentRebuyResponse : BaseResponse()
