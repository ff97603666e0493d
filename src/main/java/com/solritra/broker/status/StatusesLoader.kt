/*
 * Fetches the status list from the API, suspending until the response arrives, and returns its
 * data part.
 */
package com.solritra.broker.status

import com.solritra.broker.data.rest.api.response.StatusesResponse
import com.solritra.broker.data.types.Status
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.ui.awaitResponse

class StatusesLoader(private val apiService: ApiService) {

    suspend fun loadStatuses(): List<Status> {
        return apiService.statuses.awaitResponse<StatusesResponse>().data
    }
}
