/*
 * Holds a file-private property reference to the category of a PushNotification.
 */
package com.solritra.broker.modules.notifications

import com.solritra.broker.data.types.PushNotification

private val CATEGORY = PushNotification::category
