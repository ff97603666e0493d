/*
 * Immutable display data for one tournament row in the menu list. It carries the id and row type
 * required by ListItem, plus the name, icon loader, status text, prize, and an additional label,
 * content and color.
 */
package com.solritra.broker.modules.tournaments.menu.items

import com.solritra.broker.image.ImageViewLoader

data class TournamentListItem(override val id: Long,
                                override val type: Int,
                                val name: String,
                                val requestIcon: ImageViewLoader,
                                val status: String,
                                val prize: String,
                                val statusColor: Int,
                                val statusIcon: Int,
                                val additionalLabel: String,
                                val additionalContent: String,
                                val additionalColor: Int) : ListItem
