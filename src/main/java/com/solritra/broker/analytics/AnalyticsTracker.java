/*
 * Typed front end to AnalyticsHub: callers pick an AnalyticsEvent or AnalyticsAction constant, and
 * each method turns it into the plain strings that the hub sends to its listeners. Events carry a
 * category and action pair, while attribute and timed-event keys come from an action's snake_case
 * string. The class holds no state of its own, so every instance sends to the same shared listener
 * set.
 */
package com.solritra.broker.analytics;

import java.util.Map;

public class AnalyticsTracker {

    public void logout() {
        // The logout event is dispatched before the flush, so a listener that buffers events still
        // has it queued when it is asked to flush.
        logEvent(AnalyticsEvent.APP_LOGOUT);
        AnalyticsHub.flush();
    }

    /**
     * Attribute keys come from toString, e.g. PROFILE_COUNTRY becomes "profile_country"; a null
     * action throws NullPointerException before any listener is called.
     */
    public void setStringAttribute(AnalyticsTracker.AnalyticsAction action, String value) {
        AnalyticsHub.setStringAttribute(action.toString(), value);
    }

    public void setStringListAttribute(AnalyticsTracker.AnalyticsAction action, String[] value) {
        AnalyticsHub.setStringListAttribute(action.toString(), value);
    }

    /**
     * Reads the category and action fields directly rather than toString, so APP_LOGOUT sends
     * ("app", "logout") to every listener.
     */
    public void logEvent(AnalyticsTracker.AnalyticsEvent event) {
        AnalyticsHub.logEvent(event.category, event.action);
    }

    /**
     * The params map is handed on as it is to each listener.
     */
    public void logEventWithParams(AnalyticsTracker.AnalyticsEvent event, Map<String, ?> params) {
        AnalyticsHub.logEventWithParams(event.category, event.action, params);
    }

    /**
     * Timed events reuse the AnalyticsAction keys, so the event name is the action's snake_case
     * string.
     */
    public void logTimedEvent(AnalyticsTracker.AnalyticsAction action, String param) {
        AnalyticsHub.logTimedEvent(action.toString(), param);
    }

    public void setArrayAttribute(AnalyticsTracker.AnalyticsAction action, String[] value) {
        AnalyticsHub.setArrayAttribute(action.toString(), value);
    }

    public void setIntAttribute(AnalyticsTracker.AnalyticsAction action, int value) {
        AnalyticsHub.setIntAttribute(action.toString(), value);
    }


    /**
     * Each constant pairs a category, shared by related events such as all the "trading_ui" ones,
     * with a specific action name; both strings reach the listeners unchanged.
     */
    public enum AnalyticsEvent {

        APP_LAUNCH("app", "launch_after_install"),
        APP_SIGN_UP("app", "sign_up_complete"),
        APP_SING_IN("app", "sign_in_complete"),
        APP_LOGOUT("app", "logout"),
        APP_PASSWORD_RESET("app", "request_password_reset"),
        APP_OPEN("app", "session_start"),
        APP_DEEPLINK_OPENED("app", "deeplink_opened"),
        APP_PUSH_NOTIFICATION_OPENED("app", "push_notification_opened"),
        APP_APPSFLYER_DATA_RECEIVED("app", "appsflyer_data_received"),
        APP_SUBSCRIPTIONS_UPDATE("app", "subscriptions_update"),

        //BONUS
        BONUS_SHOW_BANNER("bonus", "show_banner"),
        BONUS_TAP_BANNER("bonus", "tap_banner"),
        TRADING_DEMO_DEAL_CREATE("trading", "demo_deal_create"),
        TRADING_DEAL_CREATE("trading", "deal_create"),
        TRADING_DEAL_SOLD("trading", "deal_sold"),
        TRADING_DEMO_DEAL_SOLD("trading", "demo_deal_sold"),
        TRADING_DEALS_HISTORY("trading_ui", "deals_history"),
        TRADING_ACTIVE_DEALS("trading_ui", "active_deals"),
        TRADING_CHANGE_CHART_TYPE("trading_ui", "change_chart_type"),
        TRADING_CHANGE_CHART_TIMEFRAME("trading_ui", "change_chart_timeframe"),
        TRADING_ENABLE_INDICATOR("trading_ui", "enable_indicator"),
        TOURNAMENTS_DEAL_CREATE("trading", "tournament_deal_create"),
        PAYMENT_OPEN("payment", "open"),
        PAYMENT_WITHDRAW_OPEN("payment", "withdraw_open"),
        PAYMENT_DEMO_ACCOUNT_RENEW("payment", "demo_account_renew"),

        //UPDATE
        UPDATE_SHOW_SOFT_UPDATE_BANNER("update", "show_soft_update_banner"),
        UPDATE_SHOW_UPDATE_SCREEN("update", "show_update_screen"),
        UPDATE_NEW_VERSION_INSTALLED("update", "new_version_installed"),

        //TOURNAMENTS
        TOURNAMENTS_SIGN_UP("tournaments", "sign_up"),
        TOURNAMENTS_OPEN_TOURNAMENT_LIST("tournaments", "open_tournament_list"),
        TOURNAMENTS_OPEN_TOURNAMENT_CARD("tournaments", "open_tournament_card"),

        //PROMO
        PROMO_SHOW_SUBSCRIPTION_SUGGSTION("promo", "show_subscription_suggestion"),

        //EXP_FB_VIRAL
        EXP_FB_VIRAL_DISPLAY_OFFER("exp_fb_viral", "display_offer"),
        EXP_FB_VIRAL_ACCEPT_OFFER("exp_fb_viral", "accept_offer"),
        EXP_FB_VIRAL_FRIENDS_INVITED("exp_fb_viral", "friends_invited"),


        //STATUS
        STATUS_OPEN_STATUS_TABLE("status", "open_status_table"),

        RATE_SHOW_RATE_SUGGESTION("rate", "show_rate_suggestion"),
        RATE_PERFORM_RATE("rate", "perform_rate"),

        TRADING_OPEN_ASSET_SELECTOR("trading_ui", "open_asset_selector"),
        TRADING_SELECT_ASSET("trading_ui", "select_asset"),
        TRADING_SELECT_ASSET_GROUP("trading_ui", "select_asset_group"),
        TRADING_ADD_ASSET_TO_FAVORITES("trading_ui", "add_asset_to_favorites"),
        TRADING_REMOVE_ASSET_FROM_FAVORITES("trading_ui", "remove_asset_from_favorites");


        private String category;
        private String action;

        /**
         * The first argument is stored as the category.
         */
        AnalyticsEvent(String name, String action) {
            this.category = name;
            this.action = action;
        }

        /**
         * Returns only the category, so APP_LOGOUT prints as "app"; the tracker's own methods read
         * the action field instead.
         */
        @Override
        public String toString() {
            return category;
        }
    }

    /**
     * Attribute names for user-level properties such as deal counters, chart settings and profile
     * data, sent as snake_case keys.
     */
    public enum AnalyticsAction {
        NONORGANIC_INSTALL("nonorganic_install"),
        //DEALS ALL
        DEALS_ALL_TOTAL("deals_all_total"),
        DEALS_ALL_WON("deals_all_won"),
        DEALS_ALL_LOST("deals_all_lost"),

        DEALS_DEMO_ALL_TOTAL("deals_demo_all_total"),
        DEALS_REAL_ALL_TOTAL("deals_real_all_total"),

        DEALS_BO_TOTAL("deals_bo_total"),
        DEALS_BO_WON("deals_bo_won"),
        DEALS_BO_LOST("deals_bo_lost"),

        DEALS_DO_TOTAL("deals_do_total"),
        DEALS_DO_WON("deals_do_won"),
        DEALS_DO_LOST("deals_do_lost"),

        DEALS_CFD_TOTAL("deals_cfd_total"),
        DEALS_CFD_WON("deals_cfd_won"),
        DEALS_CFD_LOST("deals_cfd_lost"),

        DEALS_EDS_TOTAL("deals_eds_total"),
        DEALS_EDS_WON("deals_eds_won"),
        DEALS_EDS_LOST("deals_eds_lost"),

        BUNDLE("bundle"),
        AB_TEST_GROUPS("ab_test_groups"),
        SIGN_UP_DATE("sign_up_date"),
        TRADING_TOOLS("trading_tools"),
        PUSH_PERMISSION("push_permission"),
        MEDIA_SOURCE("media_source"),
        STATUS("status"),
        NUMBER_OF_SESSIONS("number_of_sessions"),
        CHART_LAST_TYPE("chart_last_type"),
        CHART_LAST_TIMEFRAME("chart_last_timeframe"),
        CHART_LAST_INDICATORS("chart_last_indicators"),
        PROFILE_COUNTRY("profile_country"),
        UI_FONT_SCALE("ui_font_scale"),
        AB_TEST_GROUP("ab_test_group"),
        PUSH_CATEGORIES("push_categories"),;

        private String action;

        AnalyticsAction(String action) {
            this.action = action;
        }

        /**
         * Returns the key string, e.g. DEALS_CFD_LOST gives "deals_cfd_lost"; the tracker sends
         * this rather than the constant's name.
         */
        @Override
        public String toString() {
            return action;
        }
    }
}
