// Stands in for the broker's server: tournaments, participants, leaderboards, rebuys, finishing and prizes.
package brokerstub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Tournaments {
    static final long HOUR = 3_600_000L, DAY = 24 * HOUR;

    static final class T {
        long id, from, to, initial, fee, fund, rebuyFee, rebuyAmount, rebuyMax; String name, type; int winners, bonusRate; boolean rebuy, finished;
        final Map<Long, Long> members = new LinkedHashMap<>(); // user id -> participation id
        final Set<Long> watchers = new HashSet<>();
    }

    static final class Present {
        long id, userId, amount, validTo; String currency, status = "issued";
    }

    private final BrokerServer broker;
    final Map<Long, T> all = new LinkedHashMap<>();
    final List<Present> presents = new ArrayList<>();
    private long nextMember = 1, nextPresent = 1;

    Tournaments(BrokerServer broker, long now) {
        this.broker = broker;
        add(1, "Daily Sprint", "free", now - HOUR, now + DAY, 0, 50_000, 0, true);
        add(2, "Weekly Cup", "paid", now - DAY, now + 6 * DAY, 1_000, 100_000, 80, false);
        add(3, "Weekend Challenge", "free", now + 2 * DAY, now + 4 * DAY, 0, 30_000, 0, true);
        add(4, "Monthly Masters", "paid", now - 30 * DAY, now - 23 * DAY, 2_000, 200_000, 80, false).finished = true;
    }

    private T add(long id, String name, String type, long from, long to, long fee, long fund, int bonusRate, boolean rebuy) {
        T t = new T();
        t.id = id; t.name = name; t.type = type; t.from = from; t.to = to; t.fee = fee; t.fund = fund; t.bonusRate = bonusRate;
        t.initial = 100_000; t.winners = 3; t.rebuy = rebuy; t.rebuyFee = 500; t.rebuyAmount = 100_000; t.rebuyMax = 10_000;
        all.put(id, t);
        return t;
    }

    T require(long id) {
        T t = all.get(id);
        if (t == null) throw J.err("tournament_id", "tournament_not_found");
        return t;
    }

    String timeline(T t, long now) { return t.finished || now >= t.to ? "finished" : now < t.from ? "future" : "actual"; }

    private long fund(T t) { return t.fund + t.fee * t.members.size() * t.bonusRate / 100; }

    private static final int[] SHARES = {50, 30, 20};

    private long prize(T t, int position) { return position >= 1 && position <= t.winners ? fund(t) * SHARES[position - 1] / 100 : 0; }

    private static Map<String, Long> perCurrency(long v) {
        Map<String, Long> m = new LinkedHashMap<>();
        for (String c : Store.CURRENCIES) m.put(c, v);
        return m;
    }

    private Map<String, Object> prizeJson(T t, int position) {
        long p = prize(t, position);
        return p == 0 ? null : J.obj("type", "real_money", "amounts", perCurrency(p));
    }

    /** Members ordered by their tournament balance, highest first (earlier joiners first on ties). */
    List<Long> ranking(T t) {
        List<Long> ids = new ArrayList<>(t.members.keySet());
        ids.sort(Comparator.comparingLong((Long id) -> -balance(t, broker.store.users.get(id))));
        return ids;
    }

    private long balance(T t, Store.User u) {
        Store.Account a = u.accounts.get("tournament" + t.id);
        return a == null ? 0 : a.balance;
    }

    Map<String, Object> userJson(T t, Store.User u, int position, Store.User viewer) {
        return J.obj("id", t.members.get(u.id), "tournament_id", t.id, "nickname", u.firstName.isEmpty() ? null : u.firstName,
                "masked_user_id", "***" + (u.id % 1000), "current_user", viewer != null && viewer.id == u.id, "position", position,
                "value", String.valueOf(balance(t, u)), "prize", prizeJson(t, position));
    }

    List<Map<String, Object>> leaderboard(T t, Store.User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Long> ids = ranking(t);
        for (int i = 0; i < ids.size(); i++) out.add(userJson(t, broker.store.users.get(ids.get(i)), i + 1, viewer));
        return out;
    }

    Map<String, Object> json(T t, Store.User u) {
        boolean in = u != null && t.members.containsKey(u.id);
        Store.Account acc = in ? u.accounts.get("tournament" + t.id) : null;
        List<Object> prizes = new ArrayList<>();
        for (int i = 1; i <= t.winners; i++) prizes.add(prizeJson(t, i));
        return J.obj("id", t.id, "url", "tournaments/" + t.id, "name", t.name, "content", "Trade from " + J.iso(t.from) + " to " + J.iso(t.to)
                        + " with " + t.initial / 100 + " tournament units; the top " + t.winners + " share the prize fund.",
                "banner_preview", null, "banner_content", null, "date_from", J.iso(t.from), "date_to", J.iso(t.to), "count_winners", t.winners,
                "user_involved", in, "users_count", t.members.size(), "user_position", in ? ranking(t).indexOf(u.id) + 1 : null,
                "initial_balance", t.initial, "participation_fees", perCurrency(t.fee), "prize_fund", perCurrency(fund(t)),
                "tournament_type", t.type, "tournament_type_key", t.type, "timeline_status", timeline(t, broker.now()), "rebuy", t.rebuy,
                "rebuy_fees", perCurrency(t.rebuyFee), "rebuy_amount", t.rebuyAmount, "rebuy_max_balance", t.rebuyMax,
                "rebuys_count", acc == null ? 0 : acc.rebuys, "prize_fund_bonus_rate", t.bonusRate, "prizes", prizes, "currency_iso", u == null ? null : u.currency);
    }

    /** The "entity" of a tournament trading account. */
    Map<String, Object> entity(long id, Store.Account a) {
        T t = require(id);
        return J.obj("id", t.id, "prize_fund_bonus_rate", t.bonusRate, "rebuy", t.rebuy, "rebuy_fees", perCurrency(t.rebuyFee),
                "rebuy_amount", String.valueOf(t.rebuyAmount), "rebuy_max_balance", t.rebuyMax, "timeline_status", timeline(t, broker.now()));
    }

    List<Map<String, Object>> list(Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (T t : all.values()) out.add(json(t, u));
        return out;
    }

    /** tournament_users POST: pays the fee from the real account and opens the tournament account. */
    Map<String, Object> join(Store.User u, long id) {
        T t = require(id);
        if ("finished".equals(timeline(t, broker.now()))) throw J.err("tournament_id", "tournament_not_active");
        if (t.members.containsKey(u.id)) throw J.err("tournament_id", "already_joined");
        if (t.fee > 0 && !Store.move(u.real(), -t.fee)) throw J.err("amount", "insufficient_funds");
        t.members.put(u.id, nextMember++);
        u.accounts.put("tournament" + id, new Store.Account("tournament", id, t.initial));
        broker.pushBalance(u);
        changed(t);
        return userJson(t, u, ranking(t).indexOf(u.id) + 1, u);
    }

    void rebuy(Store.User u, long id) {
        T t = require(id);
        Store.Account a = u.accounts.get("tournament" + id);
        if (a == null) throw J.err("tournament_id", "not_joined");
        if (!t.rebuy || !"actual".equals(timeline(t, broker.now())) || a.balance >= t.rebuyMax) throw J.err("tournament_id", "rebuy_not_allowed");
        if (!Store.move(u.real(), -t.rebuyFee)) throw J.err("amount", "insufficient_funds");
        Store.move(a, t.rebuyAmount);
        a.rebuys++;
        broker.pushBalance(u);
        changed(t);
    }

    /** update_leaderboard to watchers and update_tournament_position to every member. */
    void changed(T t) {
        for (Long id : t.watchers) {
            Store.User w = broker.store.users.get(id);
            broker.sockets.push(w, "base", "update_leaderboard", J.obj("tournament", json(t, w), "leaderboard", leaderboard(t, w)));
        }
        List<Long> ids = ranking(t);
        for (int i = 0; i < ids.size(); i++) {
            Store.User u = broker.store.users.get(ids.get(i));
            broker.sockets.push(u, "base", "update_tournament_position", userJson(t, u, i + 1, u));
        }
    }

    void tick(long now) {
        for (T t : all.values()) if (!t.finished && now >= t.to) finish(t, now);
    }

    /** Ranks the members, issues real-money prizes to the winners and tells every member. */
    void finish(T t, long now) {
        if (t.finished) return;
        t.finished = true;
        t.to = Math.min(t.to, now);
        List<Long> ids = ranking(t);
        for (int i = 0; i < ids.size(); i++) {
            Store.User u = broker.store.users.get(ids.get(i));
            long amount = prize(t, i + 1);
            if (amount > 0) {
                Present p = new Present();
                p.id = nextPresent++; p.userId = u.id; p.amount = amount; p.currency = u.currency; p.validTo = now + 7 * DAY;
                presents.add(p);
                broker.sockets.push(u, "base", "tournament_prize", presentJson(p));
            }
            broker.sockets.push(u, "base", "finish_tournament", json(t, u));
            broker.pushBalance(u);
        }
    }

    Map<String, Object> presentJson(Present p) {
        return J.obj("id", p.id, "type", "real_money", "status", p.status, "valid_to", J.iso(p.validTo), "data", J.obj("amount", p.amount));
    }

    List<Map<String, Object>> presents(Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Present p : presents) if (p.userId == u.id && "issued".equals(p.status)) out.add(presentJson(p));
        return out;
    }

    private Present present(Store.User u, long id) {
        for (Present p : presents) if (p.id == id && p.userId == u.id && "issued".equals(p.status)) return p;
        throw J.err("id", "not_found");
    }

    /** PUT tournament_prizes/{id}: the prize goes to the real account. */
    void claim(Store.User u, long id) {
        Present p = present(u, id);
        p.status = "activated";
        Store.move(u.real(), p.amount);
        u.txns.add(new Store.Txn(p.amount, broker.nowSec(), "success", "tournament_prize"));
        broker.pushBalance(u);
    }

    void decline(Store.User u, long id) { present(u, id).status = "declined"; }
}
