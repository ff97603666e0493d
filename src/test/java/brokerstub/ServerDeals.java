package brokerstub;

import com.google.gson.JsonObject;

/** Test set-up: deals made by the server's own deal rules (as its create_deal does), to give a user open deals or a history quickly. */
public final class ServerDeals {
    private ServerDeals() { }

    private static Deals.Deal option(BrokerServer server, Store.User u, String accountType, String ric, long expireSec) {
        return option(server, u, accountType, null, ric, "call", expireSec, 100);
    }

    private static Deals.Deal option(BrokerServer server, Store.User u, String accountType, Long tournamentId, String ric, String trend, long expireSec, long amount) {
        JsonObject p = new JsonObject();
        p.addProperty("tournament_id", tournamentId);
        p.addProperty("ric", ric);
        p.addProperty("trend", trend);
        p.addProperty("deal_type", accountType);
        p.addProperty("option_type", "turbo");
        p.addProperty("expire_at", expireSec);
        p.addProperty("amount", amount);
        return server.deals.createOption(u, p);
    }

    /** Opens count turbo call deals of 1.00 on ric for the user's account type ("demo"/"real") and settles them at once. */
    public static void closedOptions(BrokerServer server, String email, String accountType, String ric, int count) {
        synchronized (server) {
            Store.User u = server.store.byEmail(email);
            for (int i = 0; i < count; i++) option(server, u, accountType, ric, server.nowSec() + 60);
            server.deals.expireAll(server.nowSec());
        }
    }

    /** Opens one turbo call deal of 1.00 expiring in seconds and sends its deal_created, as a create_deal from the app would. */
    public static void openOption(BrokerServer server, String email, String accountType, String ric, int seconds) {
        synchronized (server) {
            Store.User u = server.store.byEmail(email);
            server.deals.announce(u, option(server, u, accountType, ric, server.nowSec() + seconds));
        }
    }

    /** Opens a one-minute turbo option (trend "call" or "put") of amount (cents) on the user's account in tournament id and sends its deal_created. */
    public static void openTournamentOption(BrokerServer server, String email, long tournamentId, String ric, String trend, long amount) {
        synchronized (server) {
            Store.User u = server.store.byEmail(email);
            server.deals.announce(u, option(server, u, "tournament", tournamentId, ric, trend, server.nowSec() + 60, amount));
        }
    }

    /** Opens a turbo call of amount (cents) on the user's account in tournament id and settles it lost: the rate falls below its open. */
    public static void lostTournamentOption(BrokerServer server, String email, long tournamentId, String ric, long amount) {
        synchronized (server) {
            Store.User u = server.store.byEmail(email);
            Deals.Deal d = option(server, u, "tournament", tournamentId, ric, "call", server.nowSec() + 60, amount);
            server.deals.announce(u, d);
            server.pushQuote(ric, d.openRate * 0.99);
            server.deals.expireAll(server.nowSec());
        }
    }

    /** Opens an EDS deal of 1.00 in the wide channel and a digital call of 1.00 at the current rate expiring in seconds on ric for the user's demo account, and sends their events. */
    public static void openEdsAndDigital(BrokerServer server, String email, String ric, int seconds) {
        synchronized (server) {
            Store.User u = server.store.byEmail(email);
            JsonObject p = new JsonObject();
            p.addProperty("asset_ric", ric);
            p.addProperty("deal_type", "demo");
            p.addProperty("amount", 100);
            p.addProperty("channel", 3);
            server.deals.announce(u, server.deals.createEds(u, p));
            p.addProperty("trend", "call");
            p.addProperty("strike", 0);
            p.addProperty("expire_at", server.nowSec() + seconds);
            server.deals.announce(u, server.deals.createDigital(u, p));
        }
    }
}
