/*
 * Abstract, serializable base for every asset kind, holding the shared fields and a set of allowed
 * balance types. The copy constructor and update both go through fillFields, which copies each
 * field from another Asset. The balance set is then rebuilt through the subclass's isSupported
 * filter. Icon and schedule are assigned by reference, so the copy and its source share those
 * objects.
 */
package com.solritra.broker.data.types

import java.io.Serializable

abstract class Asset(var name: String,
                     var ric: String,
                     var type: Long,
                     var sort: Int,
                     var active: Boolean,
                     var daily: Boolean,
                     var icon: Icon = Icon(),
                     var schedule: Map<String, TimeInterval> = emptyMap(),
                     val balanceTypeSet: MutableSet<String> = mutableSetOf<String>()) : Serializable {

    class Icon(var url: String? = null) : Serializable

    private constructor() : this("", "", 1L, 0, false, false)

    constructor(asset: Asset) : this() {
        fillFields(asset)
    }

    /**
     * Keeps the same set instance and only changes its contents. For example, copying {demo,
     * tournament} into a subclass that supports only demo and real leaves {demo}.
     */
    fun fillBalanceTypeList(enabledAccountTypes: Collection<String>) {
        this.balanceTypeSet.clear()
        enabledAccountTypes.asSequence().filter(::isSupported).forEach { balanceTypeSet.add(it) }
    }

    fun fillFields(asset: Asset) {
        this.name = asset.name
        this.ric = asset.ric
        this.type = asset.type
        this.sort = asset.sort
        this.active = asset.active
        this.icon = asset.icon
        this.daily = asset.daily
        this.schedule = asset.schedule
        // Runs during the copy constructor, before subclass fields exist, so isSupported overrides
        // must not read them.
        fillBalanceTypeList(asset.balanceTypeSet)
    }

    open fun update(asset: Asset) {
        fillFields(asset)
    }

    abstract fun isSupported(balanceType: String): Boolean
}
