/*
 * UpdateException whose formatted message names the package that has no bundle data.
 */
package com.solritra.broker.data.types

class AbsentedUpdateBundleException(packageName: String) : UpdateException(
    String.format(
        "Application updater %s Error: \"%s\"",
        "not found bundle data.",
        "Not found package name \"$packageName\"."
    )
)
