/*
 * Notification setting with Int name and description, enabled by default and mutable.
 */
package com.solritra.broker.data.types

data class PushNotification(val name: Int, val description: Int, val category: String, var isEnabled: Boolean = true)
