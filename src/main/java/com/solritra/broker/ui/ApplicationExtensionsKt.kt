/*
 * Tells whether the running application carries the debuggable flag in its application info.
 */
@file:JvmName("ApplicationExtensionsKt")

package com.solritra.broker.ui

import android.app.Application
import android.content.pm.ApplicationInfo

fun Application.isDebuggable(): Boolean =
    applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
