package com.solritra.broker.modules.v2.support

import com.solritra.broker.menu.adapter.MenuItem

/**
 * A support menu row: its type (5 to 8, see BettySupportMenuItems), title string and icon.
 */
class BettySupportMenuItem(override val type: Int, val titleRes: Int, val iconRes: Int) : MenuItem
