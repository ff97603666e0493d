// Stands in for the broker's server: binary/turbo/tournament, digital, CFD and EDS deals, settlement, listings.
package brokerstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Deals {
    static final class Deal {
        String id = UUID.randomUUID().toString(), kind, type, ric, name, trend, optionType, status = "open", closeReason, tool;
        long userId, amount, createdAt, openSec, expireSec, payment, win, revenue;
        Long tournamentId, closedAt;
        double openRate, strikeRate, tp, sl, range, profitPct;
        Double closeRate;
        int paymentRate, strike, leverage, channel;
        long appExpireSec; // expireDeals: the expiry the app knows, which close_deal_batch carries
        boolean open() { return "open".equals(status); }
    }

    private final BrokerServer broker;
    final List<Deal> all = new ArrayList<>();

    Deals(BrokerServer broker) { this.broker = broker; }

    /** {min, max} deal amount in cents for a currency key of the config (binary_option, do, cfd, tournament). */
    static long[] limit(String key) { return "tournament".equals(key) ? new long[]{100, 100_000} : new long[]{100, 500_000}; }

    static List<Long> summs(String key) {
        return "tournament".equals(key) ? List.of(100L, 500L, 1_000L, 5_000L, 10_000L, 100_000L) : List.of(100L, 500L, 1_000L, 2_500L, 5_000L, 10_000L, 25_000L);
    }

    private Market.Asset asset(String ric, String tool) {
        Market.Asset a = broker.market.asset(ric);
        if (a == null || ("do".equals(tool) && !a.digital) || ("eds".equals(tool) && !a.eds)) throw J.err("ric", "asset_not_found");
        return a;
    }

    private Store.Account account(Store.User u, String type, Long tournamentId, boolean tournamentAllowed) {
        if ("tournament".equals(type) && tournamentAllowed) {
            if (tournamentId == null) throw J.err("tournament_id", "blank");
            Tournaments.T t = broker.tournaments.require(tournamentId);
            if (!"actual".equals(broker.tournaments.timeline(t, broker.now()))) throw J.err("tournament_id", "tournament_not_active");
            Store.Account a = u.accounts.get("tournament" + tournamentId);
            if (a == null) throw J.err("tournament_id", "not_joined");
            return a;
        }
        if (!"demo".equals(type) && !"real".equals(type)) throw J.err("deal_type", "invalid");
        return u.accounts.get(type);
    }

    private static String trend(JsonObject p) {
        String t = J.str(p, "trend");
        if (!"call".equals(t) && !"put".equals(t)) throw J.err("trend", "invalid");
        return t;
    }

    /** Takes amount from the account after the limit checks; "insufficient_funds" when the balance is short. */
    private long charge(Store.Account acc, JsonObject p, String limitKey) {
        Long amount = J.num(p, "amount");
        if (amount == null) throw J.err("amount", "blank");
        long[] lim = limit(limitKey);
        if (amount < lim[0]) throw J.err("amount", "min_amount");
        if (amount > lim[1]) throw J.err("amount", "max_amount");
        if (!Store.move(acc, -amount)) throw J.err("amount", "insufficient_funds");
        return amount;
    }

    private long expiry(JsonObject p, long nowSec) {
        Long e = J.num(p, "expire_at");
        if (e != null && e > 100_000_000_000L) e /= 1000;
        if (e == null || e <= nowSec || e > nowSec + 86_400) throw J.err("expire_at", "expiration_invalid");
        return e;
    }

    private Deal base(Store.User u, String kind, Market.Asset a, String type, long nowSec) {
        Deal d = new Deal();
        d.kind = kind; d.userId = u.id; d.type = type; d.ric = a.ric; d.name = a.name;
        d.createdAt = broker.now(); d.openSec = nowSec; d.openRate = broker.market.price(a.ric, nowSec);
        return d;
    }

    /** create_deal on "base": binary, turbo and tournament options. */
    Deal createOption(Store.User u, JsonObject p) {
        long now = broker.nowSec();
        Market.Asset a = asset(J.str(p, "ric"), "option");
        String trend = trend(p), type = J.str(p, "deal_type"), ot = J.str(p, "option_type");
        if (!"binary".equals(ot) && !"turbo".equals(ot)) throw J.err("option_type", "invalid");
        long expire = expiry(p, now);
        Long tid = J.num(p, "tournament_id");
        Store.Account acc = account(u, type, tid, true);
        long amount = charge(acc, p, "tournament".equals(type) ? "tournament" : "binary_option");
        Deal d = base(u, "option", a, type, now);
        d.trend = trend; d.optionType = ot; d.amount = amount; d.expireSec = expire;
        d.tournamentId = "tournament".equals(type) ? tid : null;
        d.paymentRate = Market.paymentRate(a, u.group(), "turbo".equals(ot));
        d.payment = amount * (100 + d.paymentRate) / 100;
        all.add(d);
        return d;
    }

    /** create on "do": digital option on a strike counted from the current rate. */
    Deal createDigital(Store.User u, JsonObject p) {
        long now = broker.nowSec();
        Market.Asset a = asset(J.str(p, "asset_ric"), "do");
        String trend = trend(p), type = J.str(p, "deal_type");
        long expire = expiry(p, now);
        Long s = J.num(p, "strike");
        if (s == null || Math.abs(s) > 3) throw J.err("strike", "invalid");
        long amount = charge(account(u, type, null, false), p, "do");
        Deal d = base(u, "do", a, type, now);
        int strike = s.intValue();
        d.trend = trend; d.amount = amount; d.expireSec = expire; d.strike = strike;
        double smn = Math.pow(10, -a.precision + 0.5) / a.base;
        d.strikeRate = Market.round(d.openRate * Math.exp(smn * strike), a.precision);
        int pos = Math.abs(strike);
        boolean riskful = strike != 0 && ("call".equals(trend) == strike > 0);
        d.paymentRate = strike == 0 ? 70 : riskful ? (int) Math.max(70 + pos * (400 - 70) / 3f, 0) : (int) Math.max(60 - (pos - 1) * (60 - 10) / 2f, 0);
        d.payment = amount * (100 + d.paymentRate) / 100;
        all.add(d);
        return d;
    }

    private static int pct(JsonObject p, String key, int max) {
        Long v = J.num(p, key);
        if (v == null || v < 1 || v > max) throw J.err(key, "wrong_value");
        return v.intValue();
    }

    /** create on "cfd_zero_spread": a leveraged position closed by the user or by its take-profit/stop-loss. */
    Deal createCfd(Store.User u, JsonObject p) {
        long now = broker.nowSec();
        Market.Asset a = asset(J.str(p, "ric"), "cfd");
        String trend = trend(p), type = J.str(p, "deal_type");
        Long lev = J.num(p, "leverage");
        if (lev == null || !Market.MULTIPLIERS.contains(lev.intValue())) throw J.err("leverage", "wrong_value");
        int tp = pct(p, "take_profit_pct", Rest.MAX_TP), sl = pct(p, "stop_loss_pct", Rest.MAX_SL);
        long amount = charge(account(u, type, null, false), p, "cfd");
        Deal d = base(u, "cfd", a, type, now);
        d.trend = trend; d.amount = amount; d.revenue = amount; d.leverage = lev.intValue(); d.tp = tp; d.sl = sl; d.tool = a.cfdTool;
        all.add(d);
        return d;
    }

    /** open on "eds": a deal earning profit_pct of the amount per second while the rate stays in its channel. */
    Deal createEds(Store.User u, JsonObject p) {
        long now = broker.nowSec();
        Market.Asset a = asset(J.str(p, "asset_ric"), "eds");
        String type = J.str(p, "deal_type");
        Long ch = J.num(p, "channel");
        if (ch == null || ch < 1 || ch > 3) throw J.err("channel", "invalid");
        long amount = charge(account(u, type, null, false), p, "cfd");
        Deal d = base(u, "eds", a, type, now);
        d.amount = amount; d.revenue = amount; d.channel = ch.intValue();
        d.range = Market.channelRange(a, d.openRate, d.channel); d.profitPct = Market.channelProfitPct(d.channel);
        all.add(d);
        return d;
    }

    /** Sends the events of a new deal (after the reply to its request). */
    void announce(Store.User u, Deal d) {
        switch (d.kind) {
            case "option": broker.sockets.push(u, "base", "deal_created", json(d)); break;
            case "do": broker.sockets.push(u, "do", "opened", json(d)); break;
            case "cfd": broker.sockets.push(u, "cfd_zero_spread", "opened", json(d)); break;
            default: broker.sockets.push(u, "eds", "opened", json(d));
        }
        broker.pushBalance(u);
        if ("option".equals(d.kind)) majority(d.ric);
        if (d.tournamentId != null) broker.tournaments.changed(broker.tournaments.require(d.tournamentId));
    }

    Deal own(Store.User u, String id, String kind) {
        for (Deal d : all) if (d.id.equals(id) && d.userId == u.id && d.kind.equals(kind) && d.open()) return d;
        throw J.err("uuid", "deal_not_found");
    }

    private Store.Account accountOf(Deal d, Store.User u) {
        return u.accounts.get(d.tournamentId == null ? d.type : "tournament" + d.tournamentId);
    }

    private void finish(Deal d, String status, long payout, double closeRate, long closedAtMillis) {
        d.status = status; d.closeRate = closeRate; d.closedAt = closedAtMillis;
        if (payout > 0) Store.move(accountOf(d, broker.store.users.get(d.userId)), payout);
    }

    /** Early close of a digital option: the safe share, plus a profit share when it is in the money. */
    void closeDigital(Store.User u, String id) {
        Deal d = own(u, id, "do");
        long now = broker.nowSec();
        if (d.expireSec - now <= 0) throw J.err("uuid", "close_not_allowed");
        double rate = broker.market.price(d.ric, now);
        boolean winning = "call".equals(d.trend) ? d.strikeRate < rate : d.strikeRate > rate;
        long payout = (long) (winning ? d.amount * (30 + Math.floor(50 / 100.0 * d.paymentRate)) / 100.0 : d.amount * 30 / 100.0);
        d.payment = d.win = payout; d.closeReason = "user";
        finish(d, "closed", payout, rate, broker.now());
        broker.sockets.push(u, "do", "closed", json(d));
        broker.pushBalance(u);
    }

    private long cfdProfit(Deal d, double rate) {
        double move = "call".equals(d.trend) ? rate / d.openRate - 1 : 1 - rate / d.openRate;
        return (long) Math.floor(move * d.leverage * d.amount);
    }

    private void closeCfd(Deal d, double rate, long profit, String reason) {
        d.revenue = Math.max(0, d.amount + profit); d.closeReason = reason;
        finish(d, "closed", d.revenue, rate, broker.now());
        Store.User u = broker.store.users.get(d.userId);
        broker.sockets.push(u, "cfd_zero_spread", "closed", json(d));
        broker.pushBalance(u);
    }

    void closeCfd(Store.User u, String id) {
        Deal d = own(u, id, "cfd");
        double rate = broker.market.price(d.ric, broker.nowSec());
        closeCfd(d, rate, cfdProfit(d, rate), "user");
    }

    void closeAllCfd(Store.User u, String ric, String type) {
        double rate = broker.market.price(asset(ric, "cfd").ric, broker.nowSec());
        for (Deal d : new ArrayList<>(all)) {
            if (d.userId == u.id && "cfd".equals(d.kind) && d.open() && d.ric.equals(ric) && (type == null || type.equals(d.type))) closeCfd(d, rate, cfdProfit(d, rate), "user");
        }
    }

    void updateLimits(Store.User u, JsonObject p) {
        Deal d = own(u, J.str(p, "uuid"), "cfd");
        d.tp = pct(p, "take_profit_pct", Rest.MAX_TP);
        d.sl = pct(p, "stop_loss_pct", Rest.MAX_SL);
        broker.sockets.push(u, "cfd_zero_spread", "deal_updated", json(d));
    }

    private long edsProfit(Deal d, long sec) { return (long) ((sec - d.openSec) * d.profitPct / 100.0 * d.amount); }

    void closeEds(Store.User u, String id) {
        Deal d = own(u, id, "eds");
        long now = broker.nowSec();
        d.revenue = d.amount + edsProfit(d, now); d.closeReason = "user";
        finish(d, "closed", d.revenue, broker.market.price(d.ric, now), broker.now());
        broker.sockets.push(u, "eds", "closed", json(d));
        broker.pushBalance(u);
    }

    /** Test hook: every open option and digital deal expires now. */
    int expireAll(long sec) {
        int n = 0;
        for (Deal d : all) if (d.open() && (d.kind.equals("option") || d.kind.equals("do"))) { d.appExpireSec = d.expireSec; d.expireSec = sec; n++; }
        tick(sec);
        return n;
    }

    /** Settles expired options against the rate at their expiry second and watches CFD limits and EDS channels. */
    void tick(long sec) {
        Map<String, List<Deal>> batches = new LinkedHashMap<>();
        Set<Store.User> touched = new LinkedHashSet<>();
        Set<String> rics = new LinkedHashSet<>();
        Set<Long> tours = new LinkedHashSet<>();
        for (Deal d : new ArrayList<>(all)) {
            if (!d.open()) continue;
            Store.User u = broker.store.users.get(d.userId);
            if (("option".equals(d.kind) || "do".equals(d.kind)) && d.expireSec <= sec) {
                double end = broker.market.price(d.ric, d.expireSec);
                double ref = "do".equals(d.kind) ? d.strikeRate : d.openRate;
                int cmp = Double.compare(end, ref) * ("call".equals(d.trend) ? 1 : -1);
                String status = cmp > 0 ? "won" : cmp < 0 || "do".equals(d.kind) ? "lost" : "tie";
                d.win = "won".equals(status) ? d.payment : "tie".equals(status) ? d.amount : 0;
                finish(d, status, d.win, end, d.expireSec * 1000);
                batches.computeIfAbsent(d.userId + "|" + d.kind + "|" + d.ric + "|" + d.expireSec + "|" + d.appExpireSec, k -> new ArrayList<>()).add(d);
                touched.add(u);
                if ("option".equals(d.kind)) rics.add(d.ric);
                if (d.tournamentId != null) tours.add(d.tournamentId);
            } else if ("cfd".equals(d.kind)) {
                double rate = broker.market.price(d.ric, sec);
                long profit = cfdProfit(d, rate), tp = Math.round(d.tp / 100 * d.amount), sl = Math.round(d.sl / 100 * d.amount);
                if (profit >= tp) closeCfd(d, rate, tp, "take_profit");
                else if (-profit >= sl) closeCfd(d, rate, -sl, "stop_loss");
                else d.revenue = d.amount + profit;
            } else if ("eds".equals(d.kind)) {
                double rate = broker.market.price(d.ric, sec);
                if (Math.abs(rate - d.openRate) > d.range) {
                    d.revenue = 0; d.closeReason = "channel_broken";
                    finish(d, "lost", 0, rate, sec * 1000);
                    broker.sockets.push(u, "eds", "closed", json(d));
                    touched.add(u);
                } else d.revenue = d.amount + edsProfit(d, sec);
            }
        }
        for (List<Deal> batch : batches.values()) {
            Deal d = batch.get(0);
            Store.User u = broker.store.users.get(d.userId);
            if ("option".equals(d.kind)) {
                broker.sockets.push(u, "base", "close_deal_batch", J.obj("ric", d.ric, "end_rate", d.closeRate, "finished_at", J.iso((d.appExpireSec > 0 ? d.appExpireSec : d.expireSec) * 1000)));
            } else {
                broker.sockets.push(u, "do", "batch_closed", J.obj("asset_ric", d.ric, "end_rate", d.closeRate, "finished_at", J.iso((d.appExpireSec > 0 ? d.appExpireSec : d.expireSec) * 1000), "asset_group", "do"));
            }
        }
        for (Store.User u : touched) broker.pushBalance(u);
        for (String ric : rics) majority(ric);
        for (Long t : tours) broker.tournaments.changed(broker.tournaments.require(t));
    }

    /** majority_opinion: the share of open call and put options on ric, to everyone connected. */
    void majority(String ric) {
        int calls = 0, puts = 0;
        for (Deal d : all) if (d.open() && "option".equals(d.kind) && d.ric.equals(ric)) { if ("call".equals(d.trend)) calls++; else puts++; }
        int call = calls + puts == 0 ? 50 : Math.round(100f * calls / (calls + puts));
        broker.sockets.broadcast("base", "majority_opinion", J.obj("asset", ric, "call", call, "put", 100 - call));
    }

    /** v2/deals/{kind}: filtered by ric, status (active/completed), type and tournament, newest first, paged by batch_key. */
    Map<String, Object> list(Store.User u, String kind, Map<String, String> q) {
        List<String> statuses = q.get("status") == null ? List.of() : Arrays.asList(q.get("status").split(","));
        List<String> types = q.get("type") == null ? List.of() : Arrays.asList(q.get("type").split(","));
        String ric = q.get("ric"), tid = q.get("tournament_id");
        List<Deal> found = new ArrayList<>();
        for (Deal d : all) {
            if (d.userId != u.id || !d.kind.equals(kind) || (ric != null && !ric.equals(d.ric))) continue;
            if (!statuses.isEmpty() && !statuses.contains(d.open() ? "active" : "completed")) continue;
            if (!types.isEmpty() && !types.contains(d.type)) continue;
            if (tid != null && !tid.equals(String.valueOf(d.tournamentId))) continue;
            found.add(d);
        }
        found.sort(Comparator.comparingLong((Deal d) -> d.createdAt).reversed());
        int from = 0;
        try { from = q.get("batch_key") == null ? 0 : Integer.parseInt(q.get("batch_key")); } catch (NumberFormatException ignored) { }
        int limit = q.get("limit") == null ? 50 : Math.max(1, Integer.parseInt(q.get("limit")));
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(found.size(), from + limit); i++) page.add(json(found.get(i)));
        String next = from + limit < found.size() ? String.valueOf(from + limit) : null;
        String key = "option".equals(kind) ? "binary_option_deals" : "cfd".equals(kind) ? "cfd_deals" : "deals";
        return J.obj(key, page, "batch_key", next);
    }

    Map<String, Object> json(Deal d) {
        Long close = d.expireSec > 0 ? Long.valueOf(d.expireSec * 1000) : d.closedAt;
        Map<String, Object> m = J.obj("id", d.id, "deal_type", d.type, "asset_name", d.name, "asset_ric", d.ric, "trend", d.trend,
                "created_at", J.iso(d.createdAt), "close_quote_created_at", close == null ? null : J.iso(close),
                "open_quote_created_at", J.iso(d.openSec * 1000), "open_rate", d.openRate, "amount", d.amount, "status", d.status,
                "close_rate", d.closeRate, "close_reason", d.closeReason);
        String closedAt = d.closedAt == null ? null : J.iso(d.closedAt);
        switch (d.kind) {
            case "option":
                m.putAll(J.obj("option_type", d.optionType, "payment_rate", d.paymentRate, "payment", d.payment, "win", d.win, "tournament_id", d.tournamentId));
                break;
            case "do":
                m.putAll(J.obj("strike_rate", d.strikeRate, "strike", d.strike, "payment", d.payment, "payment_rate", d.paymentRate, "win", d.win, "closed_at", closedAt));
                break;
            case "cfd":
                m.putAll(J.obj("open_bid", d.openRate, "open_ask", d.openRate, "tool", d.tool, "stop_loss_pct", d.sl, "take_profit_pct", d.tp,
                        "leverage", d.leverage, "closed_at", closedAt, "revenue", d.revenue, "api_type", "zero_spread"));
                break;
            default:
                m.putAll(J.obj("revenue", d.revenue, "channel", d.channel, "range", d.range, "profit_pct", d.profitPct, "frozen_changed_at", J.iso(d.createdAt)));
        }
        return m;
    }
}
