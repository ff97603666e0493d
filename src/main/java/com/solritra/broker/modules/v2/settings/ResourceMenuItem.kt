package com.solritra.broker.modules.v2.settings

import com.solritra.broker.menu.adapter.MenuItem

/**
 * A settings row whose title and icon are resources (types 2 to 4, see SettingsItemMapper).
 */
class ResourceMenuItem(override val type: Int, val titleRes: Int, val icon: Int) : MenuItem
