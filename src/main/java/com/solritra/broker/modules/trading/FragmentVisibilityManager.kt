/*
 * Tracks which fragment tags are shown and drives two kinds of per-tag callbacks: plain visibility
 * toggles, and stack callbacks that take a visibility and an animate flag and report whether they
 * acted. showFragment and hideFragment call the visibility callback and update the active set.
 * resumeFragment first asks the active fragments to hide through their stack callbacks, then shows
 * the named one. Registering a tag again replaces its callback.
 */
package com.solritra.broker.modules.trading

class FragmentVisibilityManager {

    private var activeFragmentTags = HashSet<String>()

    private val visibilityCallbacks = HashMap<String, (visible: Boolean) -> Unit>()
    private val stackCallbacks = HashMap<String, (visible: Boolean, animate: Boolean) -> Boolean>()

    fun registerVisibilityCallback(fragmentTag: String, changeVisible: (visible: Boolean) -> Unit) {
        visibilityCallbacks[fragmentTag] = changeVisible
    }

    fun hideFragment(fragmentTag: String) {
        visibilityCallbacks[fragmentTag]?.invoke(false)
        activeFragmentTags.remove(fragmentTag)
    }

    fun showFragment(fragmentTag: String) {
        visibilityCallbacks[fragmentTag]?.invoke(true)
        activeFragmentTags.add(fragmentTag)
    }

    fun registerStackCallback(fragmentTag: String, changeVisible: (visible: Boolean, animate: Boolean) -> Boolean) {
        stackCallbacks[fragmentTag] = changeVisible
    }

    fun resumeFragment(fragmentName: String, animate: Boolean = true) {
        removeInactiveFragments()
        stackCallbacks[fragmentName]?.invoke(true, animate)
    }

    fun dismissFragment(fragmentTag: String) {
        stackCallbacks[fragmentTag]?.invoke(false, true)
    }

    // Asks every active fragment to hide and drops those that did; true when none are left.
    fun removeInactiveFragments(): Boolean {
        return if (activeFragmentTags.isNotEmpty()) {
            activeFragmentTags.apply {
                val iterator = iterator()
                for (tag in iterator) {
                    // A tag without a stack callback counts as not passed and stays in the set.
                    val passed = stackCallbacks[tag]?.invoke(false, true) ?: false
                    if (passed) iterator.remove()
                }
            }
            activeFragmentTags.isEmpty()
        } else {
            // An already empty set yields false, not true.
            false
        }
    }

}
