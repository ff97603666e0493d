/*
 * Adds only forwarding on top of BrokerSubcomponent: every default method here calls one inherited
 * method and returns its result, so behaviour lives in whatever class implements the interface. A
 * screen obtains an instance through AppComponentBase.newSubcomponent().build(). It then either
 * passes itself to the matching inject overload or reads a presenter through one of the getters.
 * No state is held, and the shown code requires no call order among these methods.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.bonus.WelcomeBonusFragmentPresenter;
import com.solritra.broker.modules.cashier.CashierFragmentPresenter;
import com.solritra.broker.modules.contacts.ContactsPresenter;
import com.solritra.broker.modules.history.HistoryPagerFragmentPresenter;
import com.solritra.broker.modules.history.active.deals.ActiveDealsPresenter;
import com.solritra.broker.modules.history.bin.HistoryBinFragmentPresenter;
import com.solritra.broker.modules.history.cfd.HistoryCfdFragmentPresenter;
import com.solritra.broker.modules.history.digital.HistoryDigitalFragmentPresenter;
import com.solritra.broker.modules.history.eds.HistoryEdsPresenter;
import com.solritra.broker.modules.notifications.NotificationsPresenter;
import com.solritra.broker.modules.presents.PresentsListFragmentPresenter;
import com.solritra.broker.modules.profile.DocumentsRootTabFragmentPresenter;
import com.solritra.broker.modules.profile.DocumentsVerificationDoneTabFragment;
import com.solritra.broker.modules.profile.EmailChangeVerificationTabFragmentPresenter;
import com.solritra.broker.modules.profile.EmailRootTabFragmentPresenter;
import com.solritra.broker.modules.profile.EmailSendAgainTabFragmentPresenter;
import com.solritra.broker.modules.profile.EmailTabFragmentPresenter;
import com.solritra.broker.modules.profile.EmailVerificationDoneTabFragment;
import com.solritra.broker.modules.profile.edit.ProfileFragmentPresenter;
import com.solritra.broker.modules.profile.transactions.TransactionsHistoryViewPresenter;
import com.solritra.broker.modules.statuses.current.CurrentStatusPresenter;
import com.solritra.broker.modules.statuses.description.StatusDescriptionPresenter;
import com.solritra.broker.modules.statuses.description.card.CardStatusPresenter;
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusPresenter;
import com.solritra.broker.modules.support.ZendeskChatAdapter;
import com.solritra.broker.modules.support.ZendeskChatViewPresenter;
import com.solritra.broker.modules.tournaments.TournamentFinishFragmentPresenter;
import com.solritra.broker.modules.tournaments.card.BettyTournamentCardPresenter;
import com.solritra.broker.modules.tournaments.description.leaderboard.TournamentLeaderBoardPresenter;
import com.solritra.broker.modules.tournaments.description.participation.ParticipationInTournamentPresenter;
import com.solritra.broker.modules.tournaments.description.prize.TournamentPrizeListFragmentPresenter;
import com.solritra.broker.modules.tournaments.description.registration.TournamentRegistrationPresenter;
import com.solritra.broker.modules.tournaments.menu.TournamentsMenuPresenter;
import com.solritra.broker.modules.trading.LeftPanelFragment;
import com.solritra.broker.modules.trading.TradingActivityPresenter;
import com.solritra.broker.modules.trading.binary.BinDealsFragmentPresenter;
import com.solritra.broker.modules.trading.binary.ExpireController;
import com.solritra.broker.modules.trading.binary.charts.ChartsBinFragmentPresenter;
import com.solritra.broker.modules.trading.binary.strike.StrikeSelectorPopup;
import com.solritra.broker.modules.trading.cfd.CfdDealsFragmentPresenter;
import com.solritra.broker.modules.trading.cfd.InvestmentController;
import com.solritra.broker.modules.trading.cfd.MultiplierController;
import com.solritra.broker.modules.trading.cfd.charts.ChartsCfdFragmentPresenter;
import com.solritra.broker.modules.trading.cfd.charts.deals.DealInfoFragmentPresenter;
import com.solritra.broker.modules.trading.channel.ChannelPopup;
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsManager;
import com.solritra.broker.modules.trading.eds.EdsDealsPresenter;
import com.solritra.broker.modules.trading.eds.charts.ChartsEdsPresenter;
import com.solritra.broker.modules.trading.menu.MenuDialogFragment;
import com.solritra.broker.modules.trading.menu.MenuFragmentPresenter;
import com.solritra.broker.modules.trading.panel.components.activeDeals.ActiveDealsPanelViewPresenter;
import com.solritra.broker.modules.trading.panel.components.faq.FaqPanelViewPresenter;
import com.solritra.broker.modules.trading.panel.components.historyDeals.HistoryDealsPanelViewPresenter;
import com.solritra.broker.modules.trading.panel.components.presents.PresentsPanelViewPresenter;
import com.solritra.broker.modules.trading.panel.components.tournaments.TournamentsPanelViewPresenter;
import com.solritra.broker.modules.trading.popups.PopupsPresenter;
import com.solritra.broker.modules.trading.popups.holders.AchievementHolder;
import com.solritra.broker.modules.trading.popups.holders.PopupHolderWelcomeBonus;
import com.solritra.broker.modules.trading.toolbar.TradingToolbarFragmentPresenter;
import com.solritra.broker.modules.trading.toolbar.components.assets.AssetsToolbarViewPresenter;
import com.solritra.broker.modules.trading.toolbar.components.assets.v2.AssetsToolbarPresenter;
import com.solritra.broker.modules.trading.toolbar.components.balance.CurrentAccountPresenter;
import com.solritra.broker.modules.trading.toolbar.components.demoBalance.DemoBalanceToolbarViewPresenter;
import com.solritra.broker.modules.trading.toolbar.components.deposit.DepositToolbarViewPresenter;
import com.solritra.broker.modules.trading.toolbar.components.menu.MenuToolbarViewPresenter;
import com.solritra.broker.modules.trading.toolbar.components.refreshBalance.RefreshBalanceViewPresenter;
import com.solritra.broker.modules.trading.toolbar.components.tournaments.TournamentsToolbarViewPresenter;
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyCostPresenter;
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyNotEnoughPresenter;
import com.solritra.broker.modules.v2.faq.chapters.FaqChaptersPresenter;
import com.solritra.broker.modules.v2.faq.questions.FaqQuestionsPresenter;
import com.solritra.broker.modules.v2.profile.LogoutPresenter;
import com.solritra.broker.modules.v2.profile.edit.BettyProfilePresenter;
import com.solritra.broker.modules.v2.rate.AppRateOfferPresenter;
import com.solritra.broker.modules.v2.settings.BettySettingsPresenter;
import com.solritra.broker.modules.v2.support.BettySupportPresenter;
import com.solritra.broker.modules.v2.trades.experimental.TradesPresenter;
import com.solritra.broker.modules.v2.trading.accounts.presentation.AccountsPresenter;
import com.solritra.broker.modules.v2.trading.assets.AssetsPresenter;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenPresenter;
import com.solritra.broker.modules.v2.trading.menu.MasterDetailMenuPresenter;
import com.solritra.broker.modules.v2.trading.modal.ModalContainerPresenter;
import com.solritra.broker.modules.v2.trading.modal.TradeRoomModalPresenter;
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusPresenter;
import com.solritra.broker.modules.verification.VerificationFragmentPresenter;
import com.solritra.broker.trading.PauseResumeHelper;

/**
 * The child graph as the screens use it: BrokerSubcomponent plus one inject(...) overload per target
 * (each runs the matching named method) and the getter names the screens call. A child is built
 * per session by AppComponentBase.newSubcomponent() and dropped by MainApplication.close().
 */
public interface AppSubcomponent extends BrokerSubcomponent {

  /**
   * Narrows the builder so that AppComponentBase.newSubcomponent(), which returns this type, leads
   * to an AppSubcomponent rather than a plain BrokerSubcomponent, keeping the inject overloads and
   * getters below reachable without a cast.
   */
  interface Builder extends BrokerSubcomponent.Builder {
    /**
     * Covariant return: the annotation makes compilation fail unless BrokerSubcomponent.Builder
     * declares a build() this can override.
     */
    @Override
    AppSubcomponent build();
  }

  /**
   * Java picks among these inject overloads at compile time from the argument's declared type, so
   * the caller must hold the target under its own class; passing it typed as a broader supertype
   * does not select the matching overload. A new target needs its own overload here, forwarding to
   * the inherited method for that type.
   */
  default void inject(PauseResumeHelper target) {
    injectPauseResumeHelper(target);
  }

  /**
   * Forwards to injectWelcomeBonus; the popup holder with a similar name further down goes to
   * injectWelcomeBonusPopup, so keep the two apart when editing.
   */
  default void inject(WelcomeBonusFragmentPresenter target) {
    injectWelcomeBonus(target);
  }

  /**
   * The history pager and active deals presenters each have their own injector, while the bin, cfd
   * and eds history presenters are reached through getters further down instead.
   */
  default void inject(HistoryPagerFragmentPresenter target) {
    injectHistoryPager(target);
  }

  default void inject(ActiveDealsPresenter target) {
    injectActiveDeals(target);
  }

  default void inject(NotificationsPresenter target) {
    injectNotifications(target);
  }

  default void inject(PresentsListFragmentPresenter target) {
    injectPresentsList(target);
  }

  default void inject(DocumentsRootTabFragmentPresenter target) {
    injectDocumentsRootTab(target);
  }

  /**
   * This target and EmailVerificationDoneTabFragment are fragments rather than presenters, yet
   * they are injected the same way; their forwarding names drop the TabFragment suffix.
   */
  default void inject(DocumentsVerificationDoneTabFragment target) {
    injectDocumentsVerificationDone(target);
  }

  /**
   * The email group runs through five overloads, each to a separate injector, one per tab type.
   */
  default void inject(EmailChangeVerificationTabFragmentPresenter target) {
    injectEmailChangeVerification(target);
  }

  default void inject(EmailRootTabFragmentPresenter target) {
    injectEmailRootTab(target);
  }

  default void inject(EmailSendAgainTabFragmentPresenter target) {
    injectEmailSendAgain(target);
  }

  default void inject(EmailTabFragmentPresenter target) {
    injectEmailTab(target);
  }

  default void inject(EmailVerificationDoneTabFragment target) {
    injectEmailVerificationDone(target);
  }

  /**
   * The chat adapter is injected here, while the chat screen's presenter is read through
   * zendeskChatViewPresenter near the end.
   */
  default void inject(ZendeskChatAdapter target) {
    injectZendeskChatAdapter(target);
  }

  default void inject(TournamentFinishFragmentPresenter target) {
    injectTournamentFinish(target);
  }

  default void inject(TournamentPrizeListFragmentPresenter target) {
    injectTournamentPrizeList(target);
  }

  /**
   * Forwards the activity-level trading presenter; the bin, cfd and eds deal and chart presenters
   * that follow are injected by separate calls.
   */
  default void inject(TradingActivityPresenter target) {
    injectTradingActivity(target);
  }

  default void inject(BinDealsFragmentPresenter target) {
    injectBinDeals(target);
  }

  default void inject(ChartsBinFragmentPresenter target) {
    injectChartsBin(target);
  }

  /**
   * Controllers and the strike popup go through the same mechanism as presenters; the argument
   * type alone decides which injector runs.
   */
  default void inject(ExpireController target) {
    injectExpireController(target);
  }

  default void inject(StrikeSelectorPopup target) {
    injectStrikeSelectorPopup(target);
  }

  default void inject(CfdDealsFragmentPresenter target) {
    injectCfdDeals(target);
  }

  default void inject(ChartsCfdFragmentPresenter target) {
    injectChartsCfd(target);
  }

  default void inject(DealInfoFragmentPresenter target) {
    injectDealInfo(target);
  }

  default void inject(InvestmentController target) {
    injectInvestmentController(target);
  }

  default void inject(MultiplierController target) {
    injectMultiplierController(target);
  }

  /**
   * Like the other non-presenter targets here, the injector keeps the full class name, while
   * presenter injectors drop their Presenter-style suffix.
   */
  default void inject(IndicatorsManager target) {
    injectIndicatorsManager(target);
  }

  default void inject(EdsDealsPresenter target) {
    injectEdsDeals(target);
  }

  default void inject(ChartsEdsPresenter target) {
    injectChartsEds(target);
  }

  default void inject(ChannelPopup target) {
    injectChannelPopup(target);
  }

  /**
   * The menu dialog and the menu presenter have separate injectors, injectMenuDialog and
   * injectMenu; this target is the dialog fragment, not its presenter.
   */
  default void inject(MenuDialogFragment target) {
    injectMenuDialog(target);
  }

  default void inject(MenuFragmentPresenter target) {
    injectMenu(target);
  }

  /**
   * The five panel presenters map one to one onto injectors named after the panel with
   * ViewPresenter removed.
   */
  default void inject(ActiveDealsPanelViewPresenter target) {
    injectActiveDealsPanel(target);
  }

  default void inject(FaqPanelViewPresenter target) {
    injectFaqPanel(target);
  }

  default void inject(HistoryDealsPanelViewPresenter target) {
    injectHistoryDealsPanel(target);
  }

  default void inject(PresentsPanelViewPresenter target) {
    injectPresentsPanel(target);
  }

  default void inject(TournamentsPanelViewPresenter target) {
    injectTournamentsPanel(target);
  }

  default void inject(PopupsPresenter target) {
    injectPopups(target);
  }

  /**
   * Holders shown inside the popups flow are injected separately from PopupsPresenter above, each
   * through its own call.
   */
  default void inject(PopupHolderWelcomeBonus target) {
    injectWelcomeBonusPopup(target);
  }

  default void inject(AchievementHolder target) {
    injectAchievementHolder(target);
  }

  /**
   * Seven toolbar overloads follow, from the toolbar fragment presenter to the tournaments
   * toolbar; AssetsToolbarViewPresenter here is a different type from the v2
   * AssetsToolbarPresenter exposed as a getter below.
   */
  default void inject(TradingToolbarFragmentPresenter target) {
    injectTradingToolbar(target);
  }

  default void inject(AssetsToolbarViewPresenter target) {
    injectAssetsToolbar(target);
  }

  default void inject(DemoBalanceToolbarViewPresenter target) {
    injectDemoBalanceToolbar(target);
  }

  default void inject(DepositToolbarViewPresenter target) {
    injectDepositToolbar(target);
  }

  default void inject(MenuToolbarViewPresenter target) {
    injectMenuToolbar(target);
  }

  default void inject(RefreshBalanceViewPresenter target) {
    injectRefreshBalance(target);
  }

  default void inject(TournamentsToolbarViewPresenter target) {
    injectTournamentsToolbar(target);
  }

  default void inject(TournamentRebuyCostPresenter target) {
    injectTournamentRebuyCost(target);
  }

  default void inject(TournamentRebuyNotEnoughPresenter target) {
    injectTournamentRebuyNotEnough(target);
  }

  /**
   * Last inject overload; the methods after it return presenters to the caller instead of taking a
   * target.
   */
  default void inject(LeftPanelFragment target) {
    injectLeftPanelFragment(target);
  }

  // Redeclared here so Kotlin screens can read them as properties.
  @Override
  TournamentsMenuPresenter getTournamentsMenuPresenter();

  @Override
  StatusDescriptionPresenter getStatusDescriptionPresenter();

  @Override
  AssetsPresenter getAssetsPresenter();

  @Override
  FullscreenPresenter getFullscreenPresenter();

  @Override
  BettySettingsPresenter getBettySettingsPresenter();

  @Override
  AssetsToolbarPresenter getAssetsToolbarPresenter();

  // The getter names the screens call.

  default CurrentStatusPresenter currentStatusPresenter() {
    // Each default calls the inherited getter on every use, so whether two calls return the same
    // presenter depends on the implementation's scoping, not on this interface.
    return getCurrentStatusPresenter();
  }

  /**
   * Several forwarders shorten or reshape the inherited name, as here and for the history cfd and
   * bin getters below, so search by the inherited getter when tracing a screen to its source.
   */
  default VerificationFragmentPresenter verificationFragmentPresenter() {
    return getVerificationPresenter();
  }

  default HistoryEdsPresenter historyEdsPresenter() {
    return getHistoryEdsPresenter();
  }

  default HistoryCfdFragmentPresenter historyCfdFragmentPresenter() {
    return getHistoryCfdPresenter();
  }

  /**
   * The only forwarder here with a provide prefix; callers use this exact name, so renaming it
   * means updating them.
   */
  default HistoryBinFragmentPresenter provideHistoryBinFragmentPresenter() {
    return getHistoryBinPresenter();
  }

  default TransactionsHistoryViewPresenter transactionsHistoryPresenter() {
    return getTransactionsHistoryPresenter();
  }

  default TournamentRegistrationPresenter tournamentRegistrationPresenter() {
    return getTournamentRegistrationPresenter();
  }

  default ParticipationInTournamentPresenter participationPresenter() {
    return getParticipationInTournamentPresenter();
  }

  default TournamentLeaderBoardPresenter tournamentLeaderBoardPresenter() {
    return getTournamentLeaderBoardPresenter();
  }

  /**
   * Starts with get, so Kotlin screens can read it as the tournamentCardPresenter property, while
   * the other forwarders are called as functions.
   */
  default BettyTournamentCardPresenter getTournamentCardPresenter() {
    return getBettyTournamentCardPresenter();
  }

  default ProgressStatusPresenter progressStatusPresenter() {
    return getProgressStatusPresenter();
  }

  default CardStatusPresenter cardStatusPresenter() {
    return getCardStatusPresenter();
  }

  default TradesPresenter tradesPresenter() {
    return getTradesPresenter();
  }

  /**
   * bettyProfilePresenter and logoutPresenter come from the v2 profile package and are independent
   * getters, each backed by its own inherited method.
   */
  default BettyProfilePresenter bettyProfilePresenter() {
    return getBettyProfilePresenter();
  }

  default LogoutPresenter logoutPresenter() {
    return getLogoutPresenter();
  }

  /**
   * The modal container and trade-room modal presenters are separate getters backed by separate
   * inherited methods.
   */
  default ModalContainerPresenter modalContainerPresenter() {
    return getModalContainerPresenter();
  }

  default TradeRoomModalPresenter tradeRoomModalPresenter() {
    return getTradeRoomModalPresenter();
  }

  /**
   * accountsPresenter and upgradeStatusPresenter come from the v2 trading packages; each reads its
   * own inherited getter.
   */
  default AccountsPresenter accountsPresenter() {
    return getAccountsPresenter();
  }

  default UpgradeStatusPresenter upgradeStatusPresenter() {
    return getUpgradeStatusPresenter();
  }

  default BettySupportPresenter bettySupportPresenter() {
    return getBettySupportPresenter();
  }

  /**
   * FAQ question and chapter presenters are fetched separately; nothing here links the two.
   */
  default FaqQuestionsPresenter faqQuestionsPresenter() {
    return getFaqQuestionsPresenter();
  }

  default FaqChaptersPresenter faqChaptersPresenter() {
    return getFaqChaptersPresenter();
  }

  default ContactsPresenter contactsPresenter() {
    return getContactsPresenter();
  }

  default ZendeskChatViewPresenter zendeskChatViewPresenter() {
    return getZendeskChatPresenter();
  }

  /**
   * Fragment-level cashier presenter; the activity-level one comes from
   * AppComponentBase.createCashierPresenter on the root graph, not from this child.
   */
  default CashierFragmentPresenter cashierFragmentPresenter() {
    return getCashierPresenter();
  }

}
