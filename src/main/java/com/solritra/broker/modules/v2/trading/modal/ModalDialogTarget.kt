/*
 * Describes a dialog's content fragment, whether it goes in the fullscreen slot, and whether the
 * user may dismiss it. Each tournament constant holds a single fragment instance, created once
 * with the companion object and shared by every use.
 */
package com.solritra.broker.modules.v2.trading.modal

import androidx.fragment.app.Fragment
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyCostFragment
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyNotEnoughFragment

data class ModalDialogTarget(
  val fragment: Fragment,
  val isFullscreenContent: Boolean = false,
  val isCancelable: Boolean = true
) {
  companion object {
    @JvmField
    val TOURNAMENT_TARGET = ModalDialogTarget(
      fragment = TournamentRebuyCostFragment(),
      isFullscreenContent = true
    )
    @JvmField
    val TOURNAMENT_DIALOG_TARGET = ModalDialogTarget(
      fragment = TournamentRebuyNotEnoughFragment(),
      isFullscreenContent = true
    )
  }
}
