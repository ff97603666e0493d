/*
 * Collects Clearable objects into a set and calls clear on each registered one when clearAll runs.
 */
package com.solritra.broker.callbacks

class PreferenceRegistry {
    private val preferences: HashSet<Clearable> = HashSet()

    fun register(vararg preference: Clearable) {
        preferences.addAll(preference)
    }

    fun clearAll() {
        for (pref in preferences) {
            pref.clear()
        }
    }
}
