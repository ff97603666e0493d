/*
 * Lists progress states; each entry ties a string resource from the imported R class to an
 * IconType and a string key. All three constructor values are read-only vals, so each state's
 * text, icon and key are fixed in the declarations below.
 */
package com.solritra.broker.data.types

import com.solritra.broker.trading.IconType
import com.solritra.broker.trading.IconType.Companion.CHAT_SUPPORT
import com.solritra.broker.trading.IconType.Companion.CHECK
import com.solritra.broker.trading.IconType.Companion.DEPOSIT
import com.solritra.broker.trading.IconType.Companion.EMPTY
import com.solritra.broker.trading.IconType.Companion.LIKE
import com.solritra.broker.trading.IconType.Companion.QUESTIONS
import com.solritra.broker.trading.IconType.Companion.WITHDRAW
import com.solritra.tournaments.R

/**
 * For every entry except NONE, key spells the constant's own name, so renaming a constant without
 * also changing its key breaks that match.
 */
enum class AchievementState constructor(
    val resource: Int,
    val iconType: IconType,
     val key: String
) {
    /**
     * NONE passes 0 as the resource, which is not a valid Android resource id, and an empty key,
     * so code reading resource or key must treat NONE on its own.
     */
    NONE(0, EMPTY,""),
    /**
     * Several states share the EMPTY icon, and two share WITHDRAW, so iconType alone cannot tell
     * which state is active.
     */
    FIRST_SUCCESSFUL_DEPOSIT(R.string.deposited_start_trading, EMPTY, "FIRST_SUCCESSFUL_DEPOSIT"),
    DEPOSIT_MADE_BUT_NO_DEALS(R.string.where_will_the_chart_go_up_or_down, QUESTIONS, "DEPOSIT_MADE_BUT_NO_DEALS"),
    DEPOSIT_MADE_BUT_NO_DEALS_AND_POPUP_SHOWN(R.string.any_questions_ask, CHAT_SUPPORT, "DEPOSIT_MADE_BUT_NO_DEALS_AND_POPUP_SHOWN"),
    FIRST_DEAL_CREATED(R.string.congratulations_on_your_first_trade, CHECK, "FIRST_DEAL_CREATED"),
    NOT_ENOUGH_MONEY_TO_CREATE_DEAL(R.string.most_of_your_funds_have_been_invested, EMPTY, "NOT_ENOUGH_MONEY_TO_CREATE_DEAL"),
    NOT_ENOUGH_MONEY_TO_CREATE_DEAL_ALL_DEALS_AT_LOSS(R.string.make_a_deposit_to_continue_trading, DEPOSIT, "NOT_ENOUGH_MONEY_TO_CREATE_DEAL_ALL_DEALS_AT_LOSS"),
    ALL_DEALS_PROFITABLE_CAN_PAYOUT(R.string.you_can_withdraw_or_trade, WITHDRAW, "ALL_DEALS_PROFITABLE_CAN_PAYOUT"),
    HAVE_PROFITABLE_DEALS(R.string.there_are_profitable_trades_continue_trading, LIKE, "HAVE_PROFITABLE_DEALS"),
    ALL_DEALS_LOST_TRY_AGAIN(R.string.you_forecast_was_not_right_try_again, EMPTY, "ALL_DEALS_LOST_TRY_AGAIN"),
    SOME_DEALS_PROFITABLE_CAN_PAYOUT(R.string.withdrawn_or_trade, WITHDRAW, "SOME_DEALS_PROFITABLE_CAN_PAYOUT")
}
