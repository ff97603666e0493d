/*
 * Compares two snapshots of active deals for RecyclerView's DiffUtil. Rows are matched by id, and
 * any inequality between matched items counts as a content change. For changed rows,
 * getChangePayload builds a list of string keys naming which displayed values differ. It first
 * runs the shared win/settled checks, then a per-subtype helper chosen by the new item's class.
 * Timed subtypes share getBaseChanges, while CFD deals fold several fields into a single TP_SL
 * key.
 */
package com.solritra.broker.modules.history.active.deals

import androidx.recyclerview.widget.DiffUtil
import java.security.InvalidParameterException

@Suppress("UNCHECKED_CAST")
class DealsDiffCallback(
    private val oldItems: List<ActiveDeal>,
    private val newItems: List<ActiveDeal>
) : DiffUtil.Callback() {

    /**
     * Payload keys. A receiver can check incoming payload entries against these to rebind only the
     * affected parts of a row.
     */
    companion object {
        const val WIN = "win"

        const val IS_WIN = "is_win"
        const val CLOSE = "close"
        const val CLOSE_ENABLED = "close_enabled"
        const val CLOSE_PROFIT = "close_profit"
        const val PROGRESS = "progress"
        const val TIME_AFTER_START = "time_after_start"

        const val TP_SL = "tp_sl"

        const val TIME_UNTIL_FINISH = "time_until_finish"
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity rests on id alone, so a deal whose fields change keeps its row and is passed on to
     * areContentsTheSame.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        return old.id == new.id
    }

    /**
     * Uses equals, so a difference in a field that no key below covers still counts as changed and
     * can produce an empty payload list.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val fieldsChanged = arrayListOf<String>()
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        fieldsChanged.addAll(getChangedFields(old, new))

        // The branch follows the new item's class and casts the old item to match. If a deal with
        // the same id changed subtype, the cast throws ClassCastException. A subtype not listed
        // here throws InvalidParameterException.
        fieldsChanged.addAll(
            when (new) {
                is BinaryDeal -> getBinChanges(old as BinaryDeal, new)
                is DigitalDeal -> getDigitalChanges(old as DigitalDeal, new)
                is TournamentDeal -> getTournamentChanges(old as TournamentDeal, new)
                is CfdDeal -> getCfdChanges(old as CfdDeal, new)
                is EdsDeal -> getEdsChanges(old as EdsDeal, new)
                else -> throw InvalidParameterException()
            }
        )

        // Example: a DigitalDeal whose settled flag and closeIncome both changed yields the list
        // [IS_WIN, CLOSE_PROFIT].
        return fieldsChanged
    }

    private fun getChangedFields(old: ActiveDeal, new: ActiveDeal): List<String> {
        val list = mutableListOf<String>()
        with(list) {
            if (old.win != new.win) {
                add(WIN)
            }
            // A change in settled is reported under the IS_WIN key; there is no separate settled
            // key.
            if (old.settled != new.settled) {
                add(IS_WIN)
            }
        }
        return list
    }

    private fun hasTpSlChanged(old: CfdDeal, new: CfdDeal): Boolean {
        // Any of these six fields changing adds TP_SL. For example, only hedged flipping still
        // triggers it.
        val stateHasChanged = old.settled != new.settled || old.hedged != new.hedged
        val tpHasChanged = old.takeProfitPercents != new.takeProfitPercents
        val slHasChanged = old.stopLossPercents != new.stopLossPercents
        val otherHasChanged =
            old.tradeSize != new.tradeSize || old.precision != new.precision

        val hasChanged =
            stateHasChanged || tpHasChanged || slHasChanged || otherHasChanged
        return hasChanged
    }

    private fun getBaseChanges(old: TimedActiveDeal, new: TimedActiveDeal): List<String> {
        val list = mutableListOf<String>()
        with(list) {
            if (old.autoClosed != new.autoClosed) {
                add(CLOSE)
            }

            // Because secondsLeft drives PROGRESS, a countdown that ticks between snapshots yields
            // a PROGRESS key on each update.
            if (old.secondsLeft != new.secondsLeft) {
                add(PROGRESS)
            }
            if (old.timeUntilFinish != new.timeUntilFinish) {
                add(TIME_UNTIL_FINISH)
            }
        }
        return list
    }

    private fun getBinChanges(old: BinaryDeal, new: BinaryDeal): List<String> =
        getBaseChanges(old, new)

    private fun getDigitalChanges(old: DigitalDeal, new: DigitalDeal): List<String> {
        val list = mutableListOf<String>()

        with(list) {
            addAll(getBaseChanges(old, new))

            if (old.closeIncome != new.closeIncome) {
                add(CLOSE_PROFIT)
            }

            if (old.closedEarly != new.closedEarly) {
                add(CLOSE_ENABLED)
            }
        }

        return list
    }

    private fun getTournamentChanges(old: TournamentDeal, new: TournamentDeal): List<String> {
        val list = mutableListOf<String>()

        with(list) {
            addAll(getBaseChanges(old, new))

            if (old.closeIncome != new.closeIncome) {
                add(CLOSE_PROFIT)
            }

            if (old.closedEarly != new.closedEarly) {
                add(CLOSE_ENABLED)
            }
        }

        return list
    }

    private fun getCfdChanges(old: CfdDeal, new: CfdDeal): List<String> {
        val list = mutableListOf<String>()

        with(list) {
            if (hasTpSlChanged(old, new)) {
                add(TP_SL)
            }
        }

        return list
    }

    /**
     * EDS deals add only the elapsed-time key here; their win and settled changes come from
     * getChangedFields.
     */
    private fun getEdsChanges(old: EdsDeal, new: EdsDeal): List<String> =
        if (old.timeAfterStart != new.timeAfterStart) listOf(TIME_AFTER_START) else emptyList()
}
