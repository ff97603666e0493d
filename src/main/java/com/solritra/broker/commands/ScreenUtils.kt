package com.solritra.broker.commands

/**
 * A sealed class is abstract, so this type cannot be instantiated directly.
 */
internal sealed class ScreenUtils
