/*
 * Declares the contract through which the broker app's presenters, fragments, popups, holders and
 * trading controllers receive their collaborators. There are two styles. An inject method takes an
 * object the caller has already built and returns nothing, so its whole effect lands on that
 * object. A get method takes no arguments and hands back a presenter. A nested Builder produces an
 * instance through build(), and callers then use that instance for both styles.
 */
package com.solritra.broker.di

import com.solritra.broker.modules.bonus.WelcomeBonusFragmentPresenter
import com.solritra.broker.modules.cashier.CashierFragmentPresenter
import com.solritra.broker.modules.contacts.ContactsPresenter
import com.solritra.broker.modules.history.HistoryPagerFragmentPresenter
import com.solritra.broker.modules.history.active.deals.ActiveDealsPresenter
import com.solritra.broker.modules.history.bin.HistoryBinFragmentPresenter
import com.solritra.broker.modules.history.cfd.HistoryCfdFragmentPresenter
import com.solritra.broker.modules.history.digital.HistoryDigitalFragmentPresenter
import com.solritra.broker.modules.history.eds.HistoryEdsPresenter
import com.solritra.broker.modules.notifications.NotificationsPresenter
import com.solritra.broker.modules.presents.PresentsListFragmentPresenter
import com.solritra.broker.modules.profile.DocumentsRootTabFragmentPresenter
import com.solritra.broker.modules.profile.DocumentsVerificationDoneTabFragment
import com.solritra.broker.modules.profile.EmailChangeVerificationTabFragmentPresenter
import com.solritra.broker.modules.profile.EmailRootTabFragmentPresenter
import com.solritra.broker.modules.profile.EmailSendAgainTabFragmentPresenter
import com.solritra.broker.modules.profile.EmailTabFragmentPresenter
import com.solritra.broker.modules.profile.EmailVerificationDoneTabFragment
import com.solritra.broker.modules.profile.edit.ProfileFragmentPresenter
import com.solritra.broker.modules.profile.transactions.TransactionsHistoryViewPresenter
import com.solritra.broker.modules.statuses.current.CurrentStatusPresenter
import com.solritra.broker.modules.statuses.description.StatusDescriptionPresenter
import com.solritra.broker.modules.statuses.description.card.CardStatusPresenter
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusPresenter
import com.solritra.broker.modules.support.ZendeskChatAdapter
import com.solritra.broker.modules.support.ZendeskChatViewPresenter
import com.solritra.broker.modules.tournaments.TournamentFinishFragmentPresenter
import com.solritra.broker.modules.tournaments.card.BettyTournamentCardPresenter
import com.solritra.broker.modules.tournaments.description.leaderboard.TournamentLeaderBoardPresenter
import com.solritra.broker.modules.tournaments.description.participation.ParticipationInTournamentPresenter
import com.solritra.broker.modules.tournaments.description.prize.TournamentPrizeListFragmentPresenter
import com.solritra.broker.modules.tournaments.description.registration.TournamentRegistrationPresenter
import com.solritra.broker.modules.tournaments.menu.TournamentsMenuPresenter
import com.solritra.broker.modules.trading.TradingActivityPresenter
import com.solritra.broker.modules.trading.binary.BinDealsFragmentPresenter
import com.solritra.broker.modules.trading.binary.ExpireController
import com.solritra.broker.modules.trading.binary.charts.ChartsBinFragmentPresenter
import com.solritra.broker.modules.trading.binary.strike.StrikeSelectorPopup
import com.solritra.broker.modules.trading.cfd.CfdDealsFragmentPresenter
import com.solritra.broker.modules.trading.cfd.InvestmentController
import com.solritra.broker.modules.trading.cfd.MultiplierController
import com.solritra.broker.modules.trading.cfd.charts.ChartsCfdFragmentPresenter
import com.solritra.broker.modules.trading.cfd.charts.deals.DealInfoFragmentPresenter
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsManager
import com.solritra.broker.modules.trading.eds.EdsDealsPresenter
import com.solritra.broker.modules.trading.channel.ChannelPopup
import com.solritra.broker.modules.trading.eds.charts.ChartsEdsPresenter
import com.solritra.broker.modules.trading.menu.MenuDialogFragment
import com.solritra.broker.modules.trading.menu.MenuFragmentPresenter
import com.solritra.broker.modules.trading.panel.components.activeDeals.ActiveDealsPanelViewPresenter
import com.solritra.broker.modules.trading.panel.components.faq.FaqPanelViewPresenter
import com.solritra.broker.modules.trading.panel.components.historyDeals.HistoryDealsPanelViewPresenter
import com.solritra.broker.modules.trading.panel.components.presents.PresentsPanelViewPresenter
import com.solritra.broker.modules.trading.panel.components.tournaments.TournamentsPanelViewPresenter
import com.solritra.broker.modules.trading.popups.PopupsPresenter
import com.solritra.broker.modules.trading.popups.holders.AchievementHolder
import com.solritra.broker.modules.trading.popups.holders.PopupHolderWelcomeBonus
import com.solritra.broker.modules.trading.toolbar.TradingToolbarFragmentPresenter
import com.solritra.broker.modules.trading.toolbar.components.assets.AssetsToolbarViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.assets.v2.AssetsToolbarPresenter
import com.solritra.broker.modules.trading.toolbar.components.balance.CurrentAccountPresenter
import com.solritra.broker.modules.trading.toolbar.components.demoBalance.DemoBalanceToolbarViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.deposit.DepositToolbarViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.menu.MenuToolbarViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.refreshBalance.RefreshBalanceViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.tournaments.TournamentsToolbarViewPresenter
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyCostPresenter
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyNotEnoughPresenter
import com.solritra.broker.modules.trading.LeftPanelFragment
import com.solritra.broker.modules.v2.faq.chapters.FaqChaptersPresenter
import com.solritra.broker.modules.v2.faq.questions.FaqQuestionsPresenter
import com.solritra.broker.modules.v2.profile.LogoutPresenter
import com.solritra.broker.modules.v2.profile.edit.BettyProfilePresenter
import com.solritra.broker.modules.v2.rate.AppRateOfferPresenter
import com.solritra.broker.modules.v2.settings.BettySettingsPresenter
import com.solritra.broker.modules.v2.support.BettySupportPresenter
import com.solritra.broker.modules.v2.trades.experimental.TradesPresenter
import com.solritra.broker.modules.v2.trading.accounts.presentation.AccountsPresenter
import com.solritra.broker.modules.v2.trading.assets.AssetsPresenter
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenPresenter
import com.solritra.broker.modules.v2.trading.menu.MasterDetailMenuPresenter
import com.solritra.broker.modules.v2.trading.modal.ModalContainerPresenter
import com.solritra.broker.modules.v2.trading.modal.TradeRoomModalPresenter
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusPresenter
import com.solritra.broker.modules.verification.VerificationFragmentPresenter
import com.solritra.broker.trading.PauseResumeHelper

/**
 * Each inject method fills in an object the caller has already built. Each get method returns an
 * object that the implementation builds, so the caller never constructs those presenters itself.
 */
interface BrokerSubcomponent {

    /**
     * PauseResumeHelper comes from the trading package, not from modules, yet it uses the same
     * inject path as the presenters. Pass the exact instance that will be used, since the call
     * returns nothing and only that object is affected.
     */
    fun injectPauseResumeHelper(target: PauseResumeHelper)
    /**
     * The welcome bonus popup holder has its own method, injectWelcomeBonusPopup, so injecting
     * this presenter does nothing for the holder.
     */
    fun injectWelcomeBonus(target: WelcomeBonusFragmentPresenter)
    /**
     * The pager presenter is injected, while the four per-type history presenters are fetched
     * through get methods. Each needs its own handling.
     */
    fun injectHistoryPager(target: HistoryPagerFragmentPresenter)
    /**
     * ActiveDealsPresenter from the history package is a different type from
     * ActiveDealsPanelViewPresenter, which goes through injectActiveDealsPanel. One call never
     * covers the other.
     */
    fun injectActiveDeals(target: ActiveDealsPresenter)
    fun injectNotifications(target: NotificationsPresenter)
    fun injectPresentsList(target: PresentsListFragmentPresenter)
    /**
     * Each documents and email tab is a separate type with its own method. Injecting a root tab
     * presenter does not reach its sibling tabs.
     */
    fun injectDocumentsRootTab(target: DocumentsRootTabFragmentPresenter)
    /**
     * The target is the fragment itself, not a presenter, so its fields are filled on the view
     * object.
     */
    fun injectDocumentsVerificationDone(target: DocumentsVerificationDoneTabFragment)
    /**
     * Each of these four email methods takes a distinct parameter type, so handing a presenter to
     * the wrong method fails to compile instead of injecting it silently.
     */
    fun injectEmailChangeVerification(target: EmailChangeVerificationTabFragmentPresenter)
    fun injectEmailRootTab(target: EmailRootTabFragmentPresenter)
    fun injectEmailSendAgain(target: EmailSendAgainTabFragmentPresenter)
    fun injectEmailTab(target: EmailTabFragmentPresenter)
    /**
     * This is also a fragment target, paired with injectDocumentsVerificationDone above.
     */
    fun injectEmailVerificationDone(target: EmailVerificationDoneTabFragment)
    /**
     * The target is an adapter, so it must be injected before it binds items that read its
     * injected fields.
     */
    fun injectZendeskChatAdapter(target: ZendeskChatAdapter)
    /**
     * These tournament presenters are injected, while the leaderboard, registration and
     * participation presenters are obtained through the get methods further down.
     */
    fun injectTournamentFinish(target: TournamentFinishFragmentPresenter)
    fun injectTournamentPrizeList(target: TournamentPrizeListFragmentPresenter)
    /**
     * The activity-level presenter is injected like the fragment-level ones. Anything it reads
     * from its injected members is available only after this call has run.
     */
    fun injectTradingActivity(target: TradingActivityPresenter)
    /**
     * The binary deals and binary charts presenters are separate targets, so a screen showing both
     * must make both calls.
     */
    fun injectBinDeals(target: BinDealsFragmentPresenter)
    fun injectChartsBin(target: ChartsBinFragmentPresenter)
    /**
     * ExpireController and StrikeSelectorPopup are binary-trading helpers rather than presenters.
     * They follow the same rule: build them first, then inject them.
     */
    fun injectExpireController(target: ExpireController)
    fun injectStrikeSelectorPopup(target: StrikeSelectorPopup)
    /**
     * The CFD area has two presenters and two controllers (investment and multiplier), and each
     * one is injected by its own call.
     */
    fun injectCfdDeals(target: CfdDealsFragmentPresenter)
    fun injectChartsCfd(target: ChartsCfdFragmentPresenter)
    fun injectDealInfo(target: DealInfoFragmentPresenter)
    fun injectInvestmentController(target: InvestmentController)
    fun injectMultiplierController(target: MultiplierController)
    /**
     * IndicatorsManager lives in the shared trading.charts package and is not tied to one trading
     * type. It is injected once per instance, wherever it is created.
     */
    fun injectIndicatorsManager(target: IndicatorsManager)
    /**
     * The EDS deals and charts presenters mirror the binary and CFD pairs above, with one method
     * each.
     */
    fun injectEdsDeals(target: EdsDealsPresenter)
    fun injectChartsEds(target: ChartsEdsPresenter)
    /**
     * ChannelPopup is a popup target, like StrikeSelectorPopup, and is injected after the caller
     * constructs it.
     */
    fun injectChannelPopup(target: ChannelPopup)
    /**
     * MenuDialogFragment is a fragment target, and the menu presenter on the next line is a
     * separate one. Injecting the dialog does not inject its presenter.
     */
    fun injectMenuDialog(target: MenuDialogFragment)
    fun injectMenu(target: MenuFragmentPresenter)
    /**
     * Each trading panel component (active deals, FAQ, history deals, presents, tournaments) has
     * its own presenter type and method.
     */
    fun injectActiveDealsPanel(target: ActiveDealsPanelViewPresenter)
    fun injectFaqPanel(target: FaqPanelViewPresenter)
    fun injectHistoryDealsPanel(target: HistoryDealsPanelViewPresenter)
    fun injectPresentsPanel(target: PresentsPanelViewPresenter)
    fun injectTournamentsPanel(target: TournamentsPanelViewPresenter)
    /**
     * PopupsPresenter is separate from the popup holders that follow, so each holder still needs
     * its own injection.
     */
    fun injectPopups(target: PopupsPresenter)
    /**
     * This takes a popup holder rather than a presenter, as does injectAchievementHolder below with
     * AchievementHolder.
     */
    fun injectWelcomeBonusPopup(target: PopupHolderWelcomeBonus)
    fun injectAchievementHolder(target: AchievementHolder)
    /**
     * These toolbar presenters are injected, while CurrentAccountPresenter and the v2 assets
     * toolbar presenter from the same toolbar area are fetched through get methods.
     */
    fun injectTradingToolbar(target: TradingToolbarFragmentPresenter)
    fun injectAssetsToolbar(target: AssetsToolbarViewPresenter)
    /**
     * The demo balance toolbar presenter is unrelated to CurrentAccountPresenter, which is
     * obtained through getCurrentAccountPresenter.
     */
    fun injectDemoBalanceToolbar(target: DemoBalanceToolbarViewPresenter)
    fun injectDepositToolbar(target: DepositToolbarViewPresenter)
    fun injectMenuToolbar(target: MenuToolbarViewPresenter)
    fun injectRefreshBalance(target: RefreshBalanceViewPresenter)
    fun injectTournamentsToolbar(target: TournamentsToolbarViewPresenter)
    /**
     * The rebuy cost and rebuy not-enough presenters are two types in trading.tournaments, each
     * with its own call.
     */
    fun injectTournamentRebuyCost(target: TournamentRebuyCostPresenter)
    fun injectTournamentRebuyNotEnough(target: TournamentRebuyNotEnoughPresenter)
    /**
     * The target is LeftPanelFragment, a fragment injected directly.
     */
    fun injectLeftPanelFragment(target: LeftPanelFragment)

    /**
     * build() takes no parameters, so this interface itself offers no way to pass dependencies in.
     */
    interface Builder {
        // The Builder is nested, so outside code refers to it as BrokerSubcomponent.Builder.
        // Whether each build() call yields a new instance depends on the implementation.
        fun build(): BrokerSubcomponent
    }

    //PROVIDERS
    fun getBettyTournamentCardPresenter(): BettyTournamentCardPresenter
    /**
     * From here on, presenters are obtained rather than injected. Whether repeated calls return
     * the same instance is up to the implementation, so a caller that needs one instance should
     * keep the reference it gets.
     */
    fun getTournamentLeaderBoardPresenter(): TournamentLeaderBoardPresenter
    /**
     * Registration and participation presenters come from the tournament description package, as
     * does the leaderboard above. The prize list presenter from that package is injected instead.
     */
    fun getTournamentRegistrationPresenter(): TournamentRegistrationPresenter
    fun getParticipationInTournamentPresenter(): ParticipationInTournamentPresenter
    /**
     * ModalContainerPresenter and TradeRoomModalPresenter both come from the v2 trading modal
     * package but are separate types, each fetched through its own getter.
     */
    fun getModalContainerPresenter(): ModalContainerPresenter
    /**
     * The v2 FAQ chapters and questions presenters are fetched here, whereas FaqPanelViewPresenter
     * in the trading panel is injected.
     */
    fun getFaqChaptersPresenter(): FaqChaptersPresenter
    fun getFaqQuestionsPresenter(): FaqQuestionsPresenter
    fun getTradeRoomModalPresenter(): TradeRoomModalPresenter
    /**
     * UpgradeStatusPresenter belongs to the traderoom package and is unrelated to the status
     * presenters further down.
     */
    fun getUpgradeStatusPresenter(): UpgradeStatusPresenter
    /**
     * TradesPresenter is taken from the v2 trades experimental package through the same getter
     * style as the stable presenters.
     */
    fun getTradesPresenter(): TradesPresenter
    /**
     * There are four history presenters, one per history package (digital, bin, cfd, eds), each
     * fetched separately.
     */
    fun getHistoryDigitalPresenter(): HistoryDigitalFragmentPresenter
    fun getHistoryBinPresenter(): HistoryBinFragmentPresenter
    fun getHistoryCfdPresenter(): HistoryCfdFragmentPresenter
    /**
     * Unlike its three siblings, HistoryEdsPresenter lacks the Fragment suffix, so a search by
     * that suffix misses it.
     */
    fun getHistoryEdsPresenter(): HistoryEdsPresenter
    /**
     * These toolbar-package presenters are fetched here, while the other toolbar presenters are
     * injected above. A new toolbar presenter has to follow whichever style its host uses.
     */
    fun getCurrentAccountPresenter(): CurrentAccountPresenter
    /**
     * AccountsPresenter, from the v2 accounts presentation package, is a separate type from
     * CurrentAccountPresenter.
     */
    fun getAccountsPresenter(): AccountsPresenter
    fun getTournamentsMenuPresenter(): TournamentsMenuPresenter
    /**
     * LogoutPresenter and the other v2 profile presenters are fetched, not injected.
     */
    fun getLogoutPresenter(): LogoutPresenter
    /**
     * The profile edit presenter is fetched, whereas the email and documents tab presenters are
     * injected.
     */
    fun getProfilePresenter(): ProfileFragmentPresenter
    /**
     * The v2 settings and profile presenters are distinct from ProfileFragmentPresenter, so a
     * profile screen must fetch the type it actually uses.
     */
    fun getBettySettingsPresenter(): BettySettingsPresenter
    fun getBettyProfilePresenter(): BettyProfilePresenter
    /**
     * The transactions history presenter sits in the profile package but is fetched, unlike the
     * profile tab presenters, which are injected.
     */
    fun getTransactionsHistoryPresenter(): TransactionsHistoryViewPresenter
    fun getVerificationPresenter(): VerificationFragmentPresenter
    /**
     * The statuses area has four getters (current, progress, description, card), and each returns
     * its own type.
     */
    fun getCurrentStatusPresenter(): CurrentStatusPresenter
    fun getProgressStatusPresenter(): ProgressStatusPresenter
    fun getStatusDescriptionPresenter(): StatusDescriptionPresenter
    fun getCardStatusPresenter(): CardStatusPresenter
    /**
     * The contacts and v2 support presenters are fetched independently of the support chat pieces
     * below.
     */
    fun getContactsPresenter(): ContactsPresenter
    fun getBettySupportPresenter(): BettySupportPresenter
    fun getAppRatePresenter(): AppRateOfferPresenter
    /**
     * The chat view presenter is fetched, while ZendeskChatAdapter goes through
     * injectZendeskChatAdapter. A chat screen needs both steps.
     */
    fun getZendeskChatPresenter(): ZendeskChatViewPresenter
    /**
     * The cashier presenter is fetched like the other screen presenters in this section.
     */
    fun getCashierPresenter(): CashierFragmentPresenter
    /**
     * The fullscreen and master-detail menu presenters come from the v2 trading package, each
     * through its own getter.
     */
    fun getFullscreenPresenter(): FullscreenPresenter
    fun getMasterDetailMenuPresenter(): MasterDetailMenuPresenter
    /**
     * This belongs to the v2 assets toolbar. The older AssetsToolbarViewPresenter goes through
     * injectAssetsToolbar instead.
     */
    fun getAssetsToolbarPresenter(): AssetsToolbarPresenter
    /**
     * AssetsPresenter from v2 trading assets is a third type, separate from both assets toolbar
     * presenters.
     */
    fun getAssetsPresenter(): AssetsPresenter
}
