package com.solritra.broker.commands

/**
 * The root of the screen specs (FragmentSpec, ScreenFragmentSpec). It is abstract, so this type
 * cannot be instantiated directly; the argument is unused and the Java subclasses pass null.
 */
abstract class ScreenUtils(@Suppress("UNUSED_PARAMETER") marker: Any? = null)
