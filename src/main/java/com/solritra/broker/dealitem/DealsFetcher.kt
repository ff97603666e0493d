/*
 * Loads deal lists for the current account and returns them through a buffered channel that is
 * already closed. A non-tournament account loads bin, CFD and digital deals concurrently on the IO
 * dispatcher, while a tournament account loads only tournament deals. Each non-null response is
 * unwrapped by a private send helper and offered into the channel. The caller then drains the
 * lists already buffered, which number zero to three.
 */
package com.solritra.broker.dealitem

import com.solritra.broker.data.rest.api.response.BinDealsResponse
import com.solritra.broker.data.rest.api.response.CfdDealsResponse
import com.solritra.broker.data.rest.api.response.DigitalDealsResponse
import com.solritra.broker.data.rest.api.response.TournamentDealsResponse
import com.solritra.broker.data.types.BinDeals
import com.solritra.broker.data.types.CfdDeals
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DigitalDeals
import com.solritra.broker.data.types.TournamentDeals
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.deals.cache.DealsManager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DealsFetcher(
  private val dealsManager: DealsManager,
  private val accountTypeManager: AccountManager
) {

  suspend fun fetchDeals(): Channel<List<DealBase>> {

    // Nothing reads until the function returns, so the buffer must hold every list; offer on a
    // full buffer returns false and that list is lost.
    val channel = Channel<List<DealBase>>(CHANNEL_CAPACITY)

    withContext(Dispatchers.IO) {
      if (!accountTypeManager.isTournament()) {
        // awaitAll suspends until all three loads finish, so close below runs only after every
        // send.
        awaitAll(
          async {
            dealsManager.loadBinDealsFromServer()?.let { sendBinDeals(it, channel) }
          },
          async {
            dealsManager.loadCfdDealsFromServer()?.let { sendCfdDeals(it, channel) }
          },
          async {
            dealsManager.loadDigitalDealsFromServer()?.let { sendDigitalDeals(it, channel) }
          }
        )
      } else {
        dealsManager.loadTournamentDealsFromServer()?.let { sendTournamentDeals(it, channel) }
      }
      // After the buffered lists are read, iteration ends for the consumer; a null response simply
      // leaves no list for its deal type.
      channel.close()
    }
    return channel
  }

  /**
   * Same flow as fetchDeals, but through the DealsManager load methods without the FromServer
   * suffix.
   */
  suspend fun fetchDealsAlt(): Channel<List<DealBase>> {

    val channel = Channel<List<DealBase>>(CHANNEL_CAPACITY)

    withContext(Dispatchers.IO) {
      if (!accountTypeManager.isTournament()) {
        awaitAll(
          async { dealsManager.loadBinDeals()?.let { sendBinDeals(it, channel) } },
          async { dealsManager.loadCfdDeals()?.let { sendCfdDeals(it, channel) } },
          async { dealsManager.loadDigitalDeals()?.let { sendDigitalDeals(it, channel) } }
        )
      } else {
        dealsManager.loadTournamentDeals()?.let { sendTournamentDeals(it, channel) }
      }
      channel.close()
    }
    return channel
  }

  private fun sendBinDeals(
    it: BinDealsResponse,
    channel: SendChannel<List<DealBase>>
  ) {
    // The cast throws ClassCastException if data holds another type; offer never suspends.
    channel.offer((it.data as BinDeals).deals)
  }

  private fun sendDigitalDeals(
    it: DigitalDealsResponse,
    channel: SendChannel<List<DealBase>>
  ) {
    channel.offer((it.data as DigitalDeals).deals)
  }

  private fun sendTournamentDeals(
    it: TournamentDealsResponse,
    channel: SendChannel<List<DealBase>>
  ) {
    channel.offer((it.data as TournamentDeals).deals)
  }

  private fun sendCfdDeals(
    it: CfdDealsResponse,
    channel: SendChannel<List<DealBase>>
  ) {
    channel.offer((it.data as CfdDeals).deals)
  }

  companion object {
    // Room for the bin, CFD and digital deal lists
    private const val CHANNEL_CAPACITY = 3
  }
}
