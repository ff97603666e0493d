/*
 * Subclass that fixes the generic list wrapper's type argument to Account.
 */
package com.solritra.broker.data.rest.api.response

import com.solritra.broker.data.BaseListResponse
import com.solritra.broker.data.types.Account

class AccountsResponse : BaseListResponse<Account>()
