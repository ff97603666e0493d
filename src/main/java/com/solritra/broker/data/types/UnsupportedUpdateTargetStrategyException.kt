package com.solritra.broker.data.types

/**
 * Message copies UpdateException.MSG_FORMAT inline; target x gives: Application updater not found
 * application strategy. Error: "Not found target "x"."
 */
class UnsupportedUpdateTargetStrategyException(target: String)
    : UpdateException("Application updater %s Error: \"%s\"".format(
        "not found application strategy.",
        "Not found target \"$target\".")
)
