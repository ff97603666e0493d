/*
 * Queues modal screen specs in an unbounded channel. pushScreen does not suspend, and each spec
 * goes to one receiver in push order.
 */
package com.solritra.broker.modules.v2.trading.modal

import com.solritra.broker.commands.FragmentSpec
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class ModalScreenRepository {

  private val screenChannel = Channel<FragmentSpec>(Channel.UNLIMITED)

  val screens: ReceiveChannel<FragmentSpec>
    get() = screenChannel

  fun pushScreen(screen: FragmentSpec) {
    screenChannel.offer(screen)
  }

}
