// Stands in for the broker's server: entry point, static API for the app's launcher and tests, one-second clock.
package brokerstub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * REST on https://127.0.0.1:port/api/ (also on 443 when free: the app drops the port for translations, faq and
 * https://a.<host>/mobile_static/app-android.json) and the Phoenix, quote and oracle sockets on one wss port, all with a
 * self-signed key made at start. State lives in memory; every change happens under this object's lock.
 */
public final class BrokerServer {
    final Tls tls;
    final Market market;
    final Store store = new Store();
    final Deals deals;
    final Tournaments tournaments;
    final Sockets sockets;
    final Rest rest;
    private final ScheduledExecutorService clock;

    private BrokerServer(int port, String keyStorePath, long seed) throws Exception {
        tls = new Tls(keyStorePath);
        long now = System.currentTimeMillis();
        market = new Market(seed, now);
        deals = new Deals(this);
        tournaments = new Tournaments(this, now);
        sockets = new Sockets(this, tls);
        rest = new Rest(this, tls.context, port);
        clock = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "brokerstub-clock"); t.setDaemon(true); return t; });
        clock.scheduleAtFixedRate(this::tick, 1000 - now % 1000 + 5, 1000, TimeUnit.MILLISECONDS);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. The sockets always take a free port. */
    public static BrokerServer start(int port) throws Exception { return new BrokerServer(port, null, 42); }

    /** As start(port), writing the key store to keyStorePath (so another process can trust it). */
    public static BrokerServer start(int port, String keyStorePath) throws Exception { return new BrokerServer(port, keyStorePath, 42); }

    /** The value of the app's "api_url" preference, e.g. https://127.0.0.1:PORT/api/ (trailing slash, one path segment). */
    public String apiUrl() { return "https://127.0.0.1" + (rest.port() == 443 ? "" : ":" + rest.port()) + "/api/"; }

    public int port() { return rest.port(); }

    public int socketPort() { return sockets.wssPort(); }

    /** PKCS12 file holding the server's self-signed certificate; use it as javax.net.ssl.trustStore. */
    public String trustStorePath() { return tls.keyStore.getAbsolutePath(); }

    public String trustStorePassword() { return Tls.PASSWORD; }

    public String trustStoreType() { return "PKCS12"; }

    /** Sets javax.net.ssl.trustStore/-Password/-Type in this JVM so clients built afterwards trust the server. */
    public void useAsTrustStore() {
        System.setProperty("javax.net.ssl.trustStore", trustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", trustStorePassword());
        System.setProperty("javax.net.ssl.trustStoreType", trustStoreType());
    }

    public void stop() {
        clock.shutdownNow();
        rest.stop();
        try { sockets.shutdown(); } catch (Exception e) { e.printStackTrace(); }
    }

    // ---- test hooks ----

    /** Moves the rate of ric to rate from this second on (the walk continues from there) and streams it. */
    public synchronized void pushQuote(String ric, double rate) {
        if (market.asset(ric) == null) throw new IllegalArgumentException("unknown ric " + ric);
        long sec = nowSec();
        market.pushQuote(ric, rate, sec);
        sockets.tick(sec, ric);
    }

    public double rate(String ric) { return market.price(ric, nowSec()); }

    /** The payment rate in percent that the assets of status group ("free", "standard", "gold", "vip") carry for ric. */
    public int paymentRate(String ric, String group, boolean turbo) { return Market.paymentRate(market.asset(ric), group, turbo); }

    /** Sets the expiry of every open binary/turbo/tournament/digital deal to now and settles them (close_deal_batch still names the expiry the app knows); returns how many. */
    public synchronized int expireDeals() { return deals.expireAll(nowSec()); }

    /** Ends every day's trading session of ric at hhmm ("HH:mm") in the schedules served from now on. */
    public synchronized void closesAt(String ric, String hhmm) { market.asset(ric).closes = hhmm; }

    /** Stalls (true) or restarts (false) the quote feed: subscribers get no quotes meanwhile, as from a stalled price source. */
    public synchronized void stallQuotes(boolean stalled) { sockets.quotesStalled = stalled; }

    /** Ends tournament id now: ranks, issues prizes, sends finish_tournament and tournament_prize. */
    public synchronized void finishTournament(long id) { tournaments.finish(tournaments.require(id), now()); }

    /** Enters the user into tournament id as a tournament_users POST does (fee paid, tournament account opened). */
    public synchronized void joinTournament(String email, long id) { tournaments.join(store.byEmail(email), id); }

    /** Signs a user up as sign_up does (password "secret123"): a trader for tests that run one app beside other users. */
    public synchronized void signUp(String email) { store.signUp(Map.of("email", email, "password", "secret123"), now()); }

    /** Gives the user a welcome coupon valid for the given seconds from now and pushes the changed profile. */
    public synchronized void issueWelcomeCoupon(String email, long seconds) {
        Store.User u = store.byEmail(email);
        u.couponCode = "WELCOME" + u.id;
        u.couponValidTo = nowSec() + seconds;
        pushProfile(u, "profile_changed");
    }

    /** Balance in cents of the user's account "real", "demo" or "tournament<id>"; null when there is none. */
    public synchronized Long balance(String email, String accountKey) {
        Store.User u = store.byEmail(email);
        Store.Account a = u == null ? null : u.accounts.get(accountKey);
        return a == null ? null : a.balance;
    }

    /** The user's newest deal as {ric, trend, amount, payment, open_rate, status, option_type, expire_at (seconds)}; null when there is none. */
    public synchronized Map<String, Object> lastDeal(String email) {
        Store.User u = store.byEmail(email);
        Deals.Deal last = null;
        for (Deals.Deal d : deals.all) if (u != null && d.userId == u.id) last = d;
        return last == null ? null : J.obj("ric", last.ric, "trend", last.trend, "amount", last.amount,
                "payment", last.payment, "open_rate", last.openRate, "status", last.status, "option_type", last.optionType, "expire_at", last.expireSec);
    }

    /** Sets the newest app build released (mobile_static/app-android.json build); older ones still work. */
    public synchronized void latestBuild(int build) { rest.build = build; }

    /** Sets the lowest app build the server serves (mobile_static/app-android.json minBuild). */
    public synchronized void minBuild(int build) { rest.minBuild = build; }

    /** Blocks or unblocks a platform section of v2/config blocking_settings (sign_up, sign_in, deposit, ...). */
    public synchronized void block(String section, boolean blocked) { rest.blocking.put(section, blocked); }

    /** The user's first and last name as the profile holds them, joined by a space. */
    public synchronized String name(String email) {
        Store.User u = store.byEmail(email);
        return u == null ? null : u.firstName + " " + u.lastName;
    }

    /** How many sessions of the user the server holds (0 once every one has signed out). */
    public synchronized int sessions(String email) {
        Store.User u = store.byEmail(email);
        return u == null ? 0 : (int) store.sessions.values().stream().filter(id -> id == u.id).count();
    }

    /** Whether the app of the user listens on the socket topic ("base", "do", ...), so that pushes reach it. */
    public synchronized boolean listening(String email, String topic) {
        Store.User u = store.byEmail(email);
        return u != null && sockets.joined(u, topic);
    }

    /** The push notification categories the user's profile holds. */
    public synchronized List<String> pushCategories(String email) {
        Store.User u = store.byEmail(email);
        return u == null ? null : new ArrayList<>(u.pushCategories);
    }

    /** The device push tokens the server holds for the user. */
    public synchronized List<String> pushTokens(String email) {
        Store.User u = store.byEmail(email);
        return u == null ? null : new ArrayList<>(u.pushTokens);
    }

    /** The token an e-mail verification link would carry (the server sends no mail). */
    public synchronized String activationToken(String email) {
        Store.User u = store.byEmail(email);
        return u == null ? null : u.activationToken;
    }

    // ---- shared helpers ----

    long now() { return System.currentTimeMillis(); }

    long nowSec() { return now() / 1000; }

    private synchronized void tick() {
        try {
            long sec = nowSec();
            deals.tick(sec);
            tournaments.tick(now());
            sockets.tick(sec, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    List<Map<String, Object>> accountsJson(Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Account a : u.accounts.values()) {
            boolean t = a.tournamentId != null;
            out.add(J.obj("type", a.type, "name", t ? tournaments.require(a.tournamentId).name : a.type, "balance", a.balance,
                    "balance_version", a.version, "currency_iso", u.currency, "entity", t ? tournaments.entity(a.tournamentId, a) : null));
        }
        return out;
    }

    /** change_balance with every account of the user. */
    void pushBalance(Store.User u) {
        Store.Account real = u.real(), demo = u.accounts.get("demo");
        sockets.push(u, "base", "change_balance", J.obj("trading_accounts", accountsJson(u), "balance", real.balance,
                "balance_version", real.version, "demo_balance", demo.balance, "demo_balance_version", demo.version));
    }

    void pushProfile(Store.User u, String event) { sockets.push(u, "base", event, store.profile(u, null)); }

    public static void main(String[] args) throws Exception {
        BrokerServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println(s.apiUrl());
        System.out.println("trust store: " + s.trustStorePath() + " (PKCS12, password " + s.trustStorePassword() + ")");
        System.out.println("sockets: wss://127.0.0.1:" + s.socketPort() + "/socket/websocket /quotes /oracle");
        Thread.currentThread().join();
    }
}
