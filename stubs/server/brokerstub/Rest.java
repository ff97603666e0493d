// Stands in for the broker's server: the REST API (ApiService, StaticContentApi, faq, translations) and cashier pages.
package brokerstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

final class Rest implements HttpHandler {
    static final int DEFAULT_TP = 80, DEFAULT_SL = 50, MAX_TP = 500, MAX_SL = 95, APP_BUILD = 446;
    static final String APP_PACKAGE = "com.solritra.tournaments";
    static final String[][] COUNTRIES = {{"US", "United States"}, {"GB", "United Kingdom"}, {"DE", "Germany"}, {"FR", "France"},
            {"ES", "Spain"}, {"IT", "Italy"}, {"BR", "Brazil"}, {"IN", "India"}, {"JP", "Japan"}, {"RU", "Russia"}};

    /** A non-JSON answer: an HTML page, a redirect or raw bytes. */
    static final class Page {
        final int code; final String type, location; final byte[] body;
        Page(int code, String type, String location, byte[] body) { this.code = code; this.type = type; this.location = location; this.body = body; }
        static Page html(String title, String body) {
            return new Page(200, "text/html; charset=utf-8", null, ("<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'><title>" + title
                    + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Req {
        String method, path;
        final Map<String, String> q = new HashMap<>(), form = new HashMap<>();
        JsonObject json; byte[] body; String contentType;
        String p(String k) { return q.containsKey(k) ? q.get(k) : form.get(k); }
    }

    private final BrokerServer broker;
    private final HttpsServer server, hostPort;
    private final ExecutorService pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "brokerstub-rest"); t.setDaemon(true); return t; });
    private final Map<String, long[]> pendingPayments = new HashMap<>();
    /** The newest build and the lowest one the server still serves (mobile_static) and the platform's blocked sections. */
    int build = APP_BUILD, minBuild = APP_BUILD;
    final Map<String, Boolean> blocking = new LinkedHashMap<>();

    Rest(BrokerServer broker, SSLContext ssl, int port) throws IOException {
        this.broker = broker;
        server = listen(ssl, port);
        // The app drops the port for URLs it derives from the api host (translations, faq, a.<host>/mobile_static):
        // those go to 443, so the same handler also listens there when it can.
        HttpsServer alias = null;
        if (port() != 443) try { alias = listen(ssl, 443); } catch (IOException e) { System.err.println("brokerstub: 443 not bound (" + e + ")"); }
        hostPort = alias;
    }

    private HttpsServer listen(SSLContext ssl, int port) throws IOException {
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", this);
        s.setExecutor(pool);
        s.start();
        return s;
    }

    int port() { return server.getAddress().getPort(); }

    void stop() { server.stop(0); if (hostPort != null) hostPort.stop(0); pool.shutdownNow(); }

    static String countryName(String code) {
        for (String[] c : COUNTRIES) if (c[0].equals(code)) return c[1];
        return code;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Object out;
        int code = 200;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            r.path = path.startsWith("api/") ? path.substring(4) : path;
            parseForm(ex.getRequestURI().getRawQuery(), r.q);
            r.body = ex.getRequestBody().readAllBytes();
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (r.contentType.contains("json") && r.body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
            } else if (r.contentType.contains("x-www-form-urlencoded")) {
                parseForm(new String(r.body, StandardCharsets.UTF_8), r.form);
            }
            synchronized (broker) { out = route(r); }
        } catch (J.ApiError e) {
            code = e.http;
            out = e.body();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = J.obj("success", false, "errors", List.of(J.obj("field", "base", "message", String.valueOf(e), "code", "server_error", "validation", "server_error")));
        }
        Page page = out instanceof Page ? (Page) out : new Page(code, "application/json; charset=utf-8", null, J.json(out).getBytes(StandardCharsets.UTF_8));
        if (page.location != null) ex.getResponseHeaders().set("Location", page.location);
        ex.getResponseHeaders().set("Content-Type", page.type);
        ex.sendResponseHeaders(page.code, page.body.length == 0 ? -1 : page.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(page.body); }
    }

    private Store.User user(Req r) { return broker.store.auth(r.q.get("authtoken")); }

    private Map<String, String> params(Req r) {
        Map<String, String> p = new HashMap<>(r.q);
        p.putAll(r.form);
        if (r.json != null) for (Map.Entry<String, JsonElement> e : r.json.entrySet()) if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        return p;
    }

    private Object route(Req r) {
        String m = r.method, path = r.path;
        String[] s = path.split("/");
        Store st = broker.store;
        if (s.length >= 3 && "static".equals(s[1])) return staticContent(s, path.substring(s[0].length() + 8));
        if ("mobile_static/app-android.json".equals(path)) { // the release the app checks itself against (UpdateChecker)
            Map<String, Object> bundle = J.obj("version", "4.4.6", "build", Math.max(build, minBuild), "minBuild", minBuild, "target", "market",
                    "market", "market://details?id=" + APP_PACKAGE, "landing", broker.apiUrl(), "direct", J.obj("size", 0, "sha2", "", "direct_link", "", "package", APP_PACKAGE));
            return J.obj("bundles", J.obj(APP_PACKAGE, bundle));
        }
        if (path.startsWith("cashier/") || path.startsWith("v2/cashier/")) return cashier(r, path.substring(path.indexOf("cashier/") + 8));
        switch (m + " " + path) {
            case "POST sign_up": {
                Store.User u = st.signUp(params(r), broker.now());
                return J.ok(st.profile(u, st.login(u)));
            }
            case "POST sign_in": {
                Map<String, String> p = params(r);
                Store.User u = st.signIn(p.get("email"), p.get("password"));
                return J.ok(st.profile(u, st.login(u)));
            }
            case "GET sign_out": {
                String t = r.q.get("authtoken");
                if (t != null && st.sessions.remove(t) != null) broker.sockets.dropSession(t);
                return J.ok(J.obj());
            }
            case "GET oauth/facebook": return facebook(r.q.get("access_token"));
            case "GET password/remind": {
                Store.checkEmail(r.q.get("email"));
                Store.User u = st.byEmail(r.q.get("email"));
                if (u == null) throw J.err("email", "not_found");
                u.resetToken = st.token();
                return J.ok(J.obj("text", "Password reset instructions have been sent to " + u.email));
            }
            case "GET profile": {
                Store.User u = user(r);
                return J.ok(st.profile(u, r.q.get("authtoken")));
            }
            case "POST profile/edit": return J.ok(editProfile(user(r), r));
            case "POST profile/avatar": {
                Store.User u = user(r);
                u.avatarBytes = filePart(r);
                u.avatar = broker.apiUrl() + "avatars/" + u.id + "?v=" + (++u.profileVersion);
                broker.pushProfile(u, "profile_changed");
                return J.ok(st.profile(u, null));
            }
            case "PUT v2/email": {
                Store.User u = user(r);
                String email = r.p("email");
                Store.checkEmail(email);
                Store.User other = st.byEmail(email);
                if (other != null && other != u) throw J.err("email", "taken");
                u.pendingEmail = email.trim();
                u.activationToken = st.token();
                return J.ok(J.obj());
            }
            case "GET v2/email/resend": {
                Store.User u = user(r);
                if (u.emailVerified && u.pendingEmail == null) throw J.err("email", "invalid");
                u.activationToken = st.token();
                return J.ok(J.obj());
            }
            case "GET email/verify_by_token": return verify(r.q.get("activation_token"));
            case "POST push_subscriptions": {
                Store.User u = user(r);
                String token = params(r).get("token");
                if (token == null || token.isEmpty()) throw J.err("token", "blank");
                if (!u.pushTokens.contains(token)) u.pushTokens.add(token);
                return J.ok(J.obj());
            }
            case "POST v2/app/installed": st.installs.add(params(r)); return J.ok(J.obj());
            case "GET v2/config": return J.ok(config(st.session(r.q.get("authtoken")), r));
            case "GET time": return J.ok(J.obj("time", broker.nowSec()));
            case "GET locales": return J.ok(J.obj("default_locale", "en", "available_locales", List.of("en", "es", "ru")));
            case "GET countries": {
                List<Object> list = new ArrayList<>();
                for (String[] c : COUNTRIES) list.add(List.of(c[0], c[1]));
                return J.ok(J.obj("countries", list));
            }
            case "GET statuses": {
                user(r);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < Market.GROUPS.length; i++) list.add(J.obj("status_group", Market.GROUPS[i], "threshold", Market.THRESHOLDS[i]));
                return J.ok(list);
            }
            case "GET v3/assets": return J.ok(assets(user(r).group()));
            case "GET trading_accounts": return J.ok(broker.accountsJson(user(r)));
            case "GET reset_demo_balance": {
                Store.User u = user(r);
                Store.Account demo = u.accounts.get("demo");
                Store.move(demo, Store.DEMO_BALANCE - demo.balance);
                broker.pushBalance(u);
                return J.ok(J.obj());
            }
            case "GET transactions": return J.ok(transactions(user(r), r));
            case "GET v2/tournaments": return J.ok(broker.tournaments.list(user(r)));
            case "GET tournament_prizes": return J.ok(broker.tournaments.presents(user(r)));
            default:
        }
        if ("GET".equals(m) && s.length == 3 && "v3".equals(s[0]) && "assets".equals(s[1])) return J.ok(assets(s[2]));
        if ("GET".equals(m) && s.length == 3 && "v2".equals(s[0]) && "deals".equals(s[1]) && List.of("option", "do", "cfd", "eds").contains(s[2])) {
            return J.ok(broker.deals.list(user(r), s[2], r.q));
        }
        if ("GET".equals(m) && s.length == 4 && "candles".equals(s[0])) return J.ok(candles(s[1], s[2], s[3]));
        if ("DELETE".equals(m) && s.length == 2 && "push_subscriptions".equals(s[0])) { user(r).pushTokens.remove(s[1]); return J.ok(J.obj()); }
        if (s.length == 2 && "tournament_prizes".equals(s[0]) && ("PUT".equals(m) || "DELETE".equals(m))) {
            Store.User u = user(r);
            if ("PUT".equals(m)) broker.tournaments.claim(u, id(s[1])); else broker.tournaments.decline(u, id(s[1]));
            return J.ok(J.obj());
        }
        if (s.length >= 3 && "v2".equals(s[0]) && "tournaments".equals(s[1])) {
            Store.User u = user(r);
            Tournaments.T t = broker.tournaments.require(id(s[2]));
            if (s.length == 3 && "GET".equals(m)) return J.ok(broker.tournaments.json(t, u));
            if (s.length == 4 && "tournament_users".equals(s[3])) {
                return J.ok("POST".equals(m) ? broker.tournaments.join(u, t.id) : broker.tournaments.leaderboard(t, u));
            }
        }
        if ("POST".equals(m) && s.length == 3 && "trading_accounts".equals(s[0]) && s[1].startsWith("tournament_") && "rebuy".equals(s[2])) {
            broker.tournaments.rebuy(user(r), id(s[1].substring("tournament_".length())));
            return J.obj("success", true, "errors", null);
        }
        if ("GET".equals(m) && s.length == 2 && "avatars".equals(s[0])) {
            Store.User u = st.users.get(id(s[1]));
            if (u == null || u.avatarBytes == null) throw new J.ApiError(404, "id", "not_found");
            return new Page(200, "image/png", null, u.avatarBytes);
        }
        if ("POST".equals(m) && "recurring_payment".equals(path)) return J.ok(recurring(user(r), params(r)));
        throw new J.ApiError(404, "path", "not_found");
    }

    private static long id(String s) {
        try { return Long.parseLong(s); } catch (NumberFormatException e) { throw J.err("id", "invalid"); }
    }

    private Object facebook(String accessToken) {
        if (accessToken == null || accessToken.isBlank()) throw J.err("access_token", "invalid");
        for (Store.User u : broker.store.users.values()) {
            if (accessToken.equals(u.fbToken)) return J.ok(J.obj("action", "signin", "email", u.email, "authtoken", broker.store.login(u),
                    "oauth_token", accessToken, "code", "code", "message", null, "first_name", u.firstName, "last_name", u.lastName));
        }
        return J.ok(J.obj("action", "signup", "email", null, "authtoken", null, "oauth_token", accessToken, "code", "code",
                "message", null, "first_name", null, "last_name", null));
    }

    private Object verify(String token) {
        for (Store.User u : broker.store.users.values()) {
            if (token != null && token.equals(u.activationToken)) {
                if (u.pendingEmail != null) u.email = u.pendingEmail;
                u.pendingEmail = null;
                u.activationToken = null;
                u.emailVerified = true;
                broker.pushProfile(u, "confirm_email");
                return J.ok(J.obj());
            }
        }
        throw J.err("activation_token", "invalid");
    }

    private Map<String, Object> editProfile(Store.User u, Req r) {
        JsonObject p = r.json == null ? new JsonObject() : r.json;
        if (J.str(p, "first_name") != null) u.firstName = J.str(p, "first_name");
        if (J.str(p, "last_name") != null) u.lastName = J.str(p, "last_name");
        if (p.has("birthday")) u.birthday = J.str(p, "birthday");
        if (p.has("phone")) u.phone = J.str(p, "phone");
        if (J.str(p, "gender") != null) u.gender = J.str(p, "gender");
        if (J.str(p, "country") != null) u.country = J.str(p, "country");
        if (p.has("receive_news")) u.receiveNews = p.get("receive_news").getAsBoolean();
        if (p.has("receive_sms")) u.receiveSms = p.get("receive_sms").getAsBoolean();
        if (p.has("receive_notification")) u.receiveNotification = p.get("receive_notification").getAsBoolean();
        if (p.has("push_notification_categories") && p.get("push_notification_categories").isJsonArray()) {
            u.pushCategories = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("push_notification_categories")) u.pushCategories.add(e.getAsString());
        }
        broker.pushProfile(u, "profile_changed");
        return broker.store.profile(u, null);
    }

    /** The file bytes of the first part of a multipart body. */
    private static byte[] filePart(Req r) {
        String ct = r.contentType;
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw J.err("file", "blank");
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n", body.indexOf(boundary));
        int end = body.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) throw J.err("file", "blank");
        return body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private Map<String, Object> currency(String iso) {
        Map<String, Object> limits = new LinkedHashMap<>(), summs = new LinkedHashMap<>();
        for (String k : new String[]{"binary_option", "do", "cfd", "tournament"}) {
            long[] l = Deals.limit(k);
            limits.put(k, J.obj("min", l[0], "max", l[1]));
            summs.put(k, Deals.summs(k));
        }
        return J.obj("iso", iso, "unit", "EUR".equals(iso) ? "€" : "$", "limits", limits, "summs", summs, "commission", 0);
    }

    private Map<String, Object> config(Store.User u, Req r) {
        List<Object> list = new ArrayList<>();
        for (String c : Store.CURRENCIES) list.add(currency(c));
        String host = "127.0.0.1:" + broker.socketPort();
        Map<String, Object> blocking = new LinkedHashMap<>();
        for (String k : new String[]{"deposit", "withdraw", "sign_in", "sign_up", "support", "trading"}) blocking.put(k, this.blocking.getOrDefault(k, false));
        return J.obj("authorized", u != null, "device_id", r.q.getOrDefault("device_id", ""), "device_type", r.q.getOrDefault("device", "android"),
                "show_tutorial", u == null, "ga_tid", null, "ga_uid", u == null ? null : String.valueOf(u.id), "geo", u == null ? "US" : u.country,
                "captcha_sign_up", false, "captcha_sign_in", false, "default_tp", DEFAULT_TP, "default_sl", DEFAULT_SL, "max_tp", MAX_TP, "max_sl", MAX_SL,
                "trading_tools", List.of("option", "do", "cfd", "eds", "tournament"),
                "currencies", J.obj("default_currency", "USD", "current", u == null ? "USD" : u.currency, "list", list),
                "ws", host + "/socket/websocket", "as", host + "/quotes", "oracle", host + "/oracle", "blocking_settings", blocking);
    }

    private Map<String, Object> assets(String group) {
        List<Object> list = new ArrayList<>();
        for (Market.Asset a : broker.market.assets.values()) list.add(broker.market.assetJson(a, group));
        return J.obj("assets", list);
    }

    /** candles/{ric}/{datetime}/{frame}: one block of candles of frame seconds starting at datetime. */
    private List<Map<String, Object>> candles(String ric, String datetime, String frameText) {
        if (broker.market.asset(ric) == null) throw J.err("ric", "asset_not_found");
        int frame;
        try { frame = Integer.parseInt(frameText); } catch (NumberFormatException e) { throw J.err("frame", "invalid"); }
        if (frame <= 0) throw J.err("frame", "invalid");
        long block = frame == 1 ? 900 : frame == 5 ? 3_600 : frame == 15 ? 14_400 : frame == 60 ? 86_400 : frame == 300 ? 345_600 : frame * 1000L;
        return broker.market.candles(ric, parseTime(datetime), frame, block, broker.nowSec());
    }

    static long parseTime(String t) {
        if (t.matches("\\d+")) { long v = Long.parseLong(t); return v > 100_000_000_000L ? v / 1000 : v; }
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-M-d"}) {
            SimpleDateFormat df = new SimpleDateFormat(f, Locale.ENGLISH);
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            df.setLenient(false);
            try { return df.parse(t).getTime() / 1000; } catch (java.text.ParseException ignored) { }
        }
        throw J.err("datetime", "invalid");
    }

    private Map<String, Object> transactions(Store.User u, Req r) {
        long from = r.q.get("date_from") == null ? 0 : parseTime(r.q.get("date_from"));
        long to = r.q.get("date_to") == null ? Long.MAX_VALUE : parseTime(r.q.get("date_to")) + 86_399;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = u.txns.size() - 1; i >= 0; i--) {
            Store.Txn t = u.txns.get(i);
            if (t.createdAt >= from && t.createdAt <= to) items.add(J.obj("amount", t.amount, "created_at", t.createdAt, "status", t.status));
        }
        int per = Math.max(1, Integer.parseInt(r.q.getOrDefault("per", "100"))), skip = Math.max(0, Integer.parseInt(r.q.getOrDefault("page", "1")) - 1) * per;
        return J.obj("count", items.size(), "items", items.subList(Math.min(skip, items.size()), Math.min(skip + per, items.size())));
    }

    private Object staticContent(String[] s, String page) {
        switch (page) {
            case "faq.json": {
                long[] l = Deals.limit("binary_option");
                return J.obj("1", J.obj("name", "Trading", "questions", List.of(
                        J.obj("question", "What are the deal limits?", "answer", "A deal takes from " + l[0] / 100 + " to " + l[1] / 100
                                + "; a new demo account holds " + Store.DEMO_BALANCE / 100 + ".", "position", 1),
                        J.obj("question", "When is a deal settled?", "answer", "At expiry, against the quote of that second: a call wins above the open rate, "
                                + "a put below it, an equal rate returns the stake.", "position", 2))));
            }
            case "translations/errors-messages.json": return J.obj("errors", J.obj("messages", J.MESSAGES));
            case "agreement":
            case "privacy":
                return J.ok(J.obj("title", "agreement".equals(page) ? "Client agreement" : "Privacy policy", "url", s[0] + "/static/" + page,
                        "body", "agreement".equals(page)
                                ? "<p>Trading involves risk. Deals are settled by the server at their expiry against its own quotes.</p>"
                                : "<p>The server keeps your e-mail, profile and deals in memory only, for as long as it runs.</p>"));
            default: throw new J.ApiError(404, "page", "not_found");
        }
    }

    // ---- cashier ----

    private Object cashier(Req r, String action) {
        if ("recurrable_purses".equals(action)) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Long, String> e : user(r).purses.entrySet()) list.add(J.obj("purse_id", e.getKey(), "display_purse", e.getValue()));
            return J.ok(list);
        }
        if ("success".equals(action)) return Page.html("Done", "<p>The operation is complete.</p>");
        if ("recurring/confirm".equals(action)) {
            long[] pending = pendingPayments.remove(r.p("request"));
            if (pending == null) return Page.html("Payment failed", "<p>This payment request is unknown or already used.</p>");
            Store.User u = broker.store.users.get(pending[0]);
            deposit(u, pending[1], null, 0);
            // the flow ends on the broker's own page: the app closes its one-click screen when a page whose address holds "examplebroker" loads
            String back = broker.apiUrl() + "cashier/success?site=examplebroker";
            return Page.html("Payment complete", "<p>" + money(pending[1]) + " " + u.currency + " added to your real account.</p>"
                    + "<p><a href='" + back + "'>Back to the app</a></p><script>location.replace('" + back + "');</script>");
        }
        Store.User u = broker.store.session(r.q.get("authtoken"));
        if (u == null) return new Page(401, "text/html", null, "<html><body>Please sign in.</body></html>".getBytes(StandardCharsets.UTF_8));
        String self = "?authtoken=" + r.q.get("authtoken") + (r.q.get("code") == null ? "" : "&code=" + r.q.get("code"));
        if ("POST".equals(r.method) && "process".equals(action)) {
            String kind = r.p("action");
            long cents = cents(r.form.get("amount"));
            if (cents <= 0) return form(u, kind, self, "Enter an amount above zero.");
            if ("payout".equals(kind)) {
                if (!Store.move(u.real(), -cents)) {
                    u.txns.add(new Store.Txn(-cents, broker.nowSec(), "rejected", "withdrawal"));
                    broker.sockets.push(u, "base", "payment", J.obj("amount", cents, "status", "rejected", "reason", "withdrawal", "bonus_amount", 0, "bonus_leverage", 0, "first", false));
                    return form(u, kind, self, "Not enough money on the real account.");
                }
                u.txns.add(new Store.Txn(-cents, broker.nowSec(), "success", "withdrawal"));
                broker.sockets.push(u, "base", "payment", J.obj("amount", cents, "status", "success", "reason", "withdrawal", "bonus_amount", 0, "bonus_leverage", 0, "first", false));
                broker.pushBalance(u);
            } else {
                boolean coupon = u.couponCode != null && u.couponCode.equals(r.q.get("code")) && broker.nowSec() < u.couponValidTo;
                if (coupon) u.couponCode = null; // a welcome coupon serves one deposit
                deposit(u, cents, r.form.containsKey("save_card") ? r.form.get("card") : null, coupon ? cents * Store.WELCOME_BONUS / 100 : 0);
            }
            // v2 cashier pages finish on a path with /cashier/success, the legacy one on a URL holding /cashier/process
            return new Page(303, "text/html", "success" + self + "&action=" + kind + "&from=/cashier/process", new byte[0]);
        }
        if ("payment".equals(action) || "payout".equals(action)) return form(u, action, self, null);
        throw new J.ApiError(404, "path", "not_found");
    }

    private void deposit(Store.User u, long cents, String saveCard, long bonus) {
        String group = u.group();
        boolean first = u.depositsSum == 0;
        Store.move(u.real(), cents);
        u.depositsSum += cents;
        u.bonus += bonus;
        u.txns.add(new Store.Txn(cents, broker.nowSec(), "success", "deposit"));
        if (saveCard != null) broker.store.addPurse(u, saveCard);
        broker.sockets.push(u, "base", "payment", J.obj("amount", cents, "status", "success", "reason", "deposit", "bonus_amount", bonus, "bonus_leverage", 0, "first", first));
        broker.pushBalance(u);
        if (bonus > 0 || !group.equals(u.group())) broker.pushProfile(u, "profile_changed");
    }

    private static long cents(String amount) {
        try { return amount == null ? 0 : Math.round(Double.parseDouble(amount.trim().replace(',', '.')) * 100); } catch (NumberFormatException e) { return 0; }
    }

    private static String money(long cents) { return String.format(Locale.ENGLISH, "%.2f", cents / 100.0); }

    private Page form(Store.User u, String kind, String self, String error) {
        boolean payout = "payout".equals(kind);
        String body = "<p>Real account: " + money(u.real().balance) + " " + u.currency + "</p>"
                + (error == null ? "" : "<p style='color:red'>" + error + "</p>")
                + "<form method='post' action='process" + self + "&action=" + (payout ? "payout" : "payment") + "'>"
                + "<p>Amount (" + u.currency + "): <input name='amount' value='100.00'></p>"
                + (payout ? "" : "<p>Card number: <input name='card' value='4111111111111111'></p><p><label><input type='checkbox' name='save_card' value='1' checked> Save this card</label></p>")
                + "<p><button type='submit'>" + (payout ? "Withdraw" : "Deposit") + "</button></p></form>";
        return Page.html(payout ? "Withdrawal" : "Deposit", body);
    }

    private Map<String, Object> recurring(Store.User u, Map<String, String> p) {
        Long purse = null;
        try { purse = Long.parseLong(p.getOrDefault("purse_id", "")); } catch (NumberFormatException ignored) { }
        if (purse == null || !u.purses.containsKey(purse)) throw J.err("purse_id", "not_found");
        long cents = cents(p.get("amount"));
        if (cents <= 0) throw J.err("amount", "invalid");
        String request = broker.store.token();
        pendingPayments.put(request, new long[]{u.id, cents});
        return J.obj("modal_type", "iframe", "url", broker.apiUrl() + "cashier/recurring/confirm", "request_params", J.obj("request", request));
    }
}
