/*
 * Singleton holding the transaction status strings success and rejected as compile-time constants.
 */
package com.solritra.broker.data.types

object TransactionStatus {
    const val SUCCESS = "success"
    const val REJECTED = "rejected"
}
