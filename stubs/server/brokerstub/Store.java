// Stands in for the broker's server: users, sessions, trading accounts with versioned balances, payments.
package brokerstub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final long DEMO_BALANCE = 100_000;
    static final List<String> CURRENCIES = List.of("USD", "EUR");

    static final class Account {
        final String type; final Long tournamentId; long balance, version = 1; int rebuys;
        Account(String type, Long tournamentId, long balance) { this.type = type; this.tournamentId = tournamentId; this.balance = balance; }
        String key() { return tournamentId == null ? type : type + tournamentId; }
    }

    static final class Txn {
        final long amount, createdAt; final String status, reason;
        Txn(long amount, long createdAt, String status, String reason) { this.amount = amount; this.createdAt = createdAt; this.status = status; this.reason = reason; }
    }

    static final class User {
        long id; String email, password, currency, firstName = "", lastName = "", gender = "male", phone, country = "US", birthday;
        String avatar, pendingEmail, activationToken, resetToken, fbToken;
        boolean emailVerified, receiveNews = true, receiveSms, receiveNotification = true, tutorial = true;
        long registeredAt, depositsSum, profileVersion, bonus, couponValidTo;
        String couponCode; // a welcome coupon: a bonus on one deposit made with its code before couponValidTo (epoch seconds)
        List<String> pushCategories = new ArrayList<>(List.of("deals", "finance", "promotions", "tournaments"));
        final Map<String, Account> accounts = new LinkedHashMap<>();
        final List<Txn> txns = new ArrayList<>();
        final Map<Long, String> purses = new LinkedHashMap<>();
        final List<String> pushTokens = new ArrayList<>();
        byte[] avatarBytes;
        String group() { return Market.groupFor(depositsSum); }
        Account real() { return accounts.get("real"); }
    }

    static final long WELCOME_BONUS = 25; // percent of the deposit made with a welcome coupon

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final List<Map<String, String>> installs = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1001, nextPurse = 501;

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User session(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    User auth(String token) {
        User u = session(token);
        if (u == null) throw J.unauthorized();
        return u;
    }

    String login(User u) {
        String t = token();
        sessions.put(t, u.id);
        return t;
    }

    static void checkEmail(String email) {
        if (email == null || email.isBlank()) throw J.err("email", "blank");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw J.err("email", "invalid");
    }

    /** sign_up: e-mail, password (or a Facebook oauth_token), currency; the e-mail must be free. */
    User signUp(Map<String, String> p, long now) {
        String email = p.get("email"), password = p.get("password"), oauth = p.get("oauth_token");
        checkEmail(email);
        if (byEmail(email) != null) throw J.err("email", "taken");
        if (oauth == null || oauth.isEmpty()) {
            if (password == null || password.isEmpty()) throw J.err("password", "blank");
            if (password.length() < 6) throw J.err("password", "too_short");
            if (p.containsKey("password_confirmation") && !password.equals(p.get("password_confirmation"))) throw J.err("password_confirmation", "confirmation");
        }
        String currency = p.getOrDefault("currency", "USD");
        if (!CURRENCIES.contains(currency)) throw J.err("currency", "invalid");
        User u = new User();
        u.id = nextId++;
        u.email = email.trim();
        u.password = password;
        u.fbToken = oauth == null || oauth.isEmpty() ? null : oauth;
        u.currency = currency;
        if (p.get("first_name") != null && !"null".equals(p.get("first_name"))) u.firstName = p.get("first_name");
        if (p.get("last_name") != null && !"null".equals(p.get("last_name"))) u.lastName = p.get("last_name");
        u.registeredAt = now;
        u.accounts.put("real", new Account("real", null, 0));
        u.accounts.put("demo", new Account("demo", null, DEMO_BALANCE));
        users.put(u.id, u);
        return u;
    }

    User signIn(String email, String password) {
        if (email == null || email.isBlank()) throw J.err("email", "blank");
        User u = byEmail(email);
        if (u == null || u.password == null || !u.password.equals(password)) throw J.err("password", "wrong_credentials");
        return u;
    }

    /** Adds delta to the account and bumps its balance version; false (nothing changed) when it would go below zero. */
    static boolean move(Account a, long delta) {
        if (a == null || a.balance + delta < 0) return false;
        a.balance += delta;
        a.version++;
        return true;
    }

    long addPurse(User u, String card) {
        long id = nextPurse++;
        String digits = card == null ? "" : card.replaceAll("\\D", "");
        u.purses.put(id, "**** " + (digits.length() >= 4 ? digits.substring(digits.length() - 4) : "0000"));
        return id;
    }

    Map<String, Object> profile(User u, String token) {
        Account real = u.real(), demo = u.accounts.get("demo");
        return J.obj("authtoken", token, "id", u.id, "avatar", u.avatar, "first_name", u.firstName, "last_name", u.lastName,
                "registered_at", J.iso(u.registeredAt), "balance", real.balance, "balance_version", real.version,
                "demo_balance", demo.balance, "demo_balance_version", demo.version, "tournament_balance", 0, "tournament_balance_version", 0,
                "bonus", u.bonus, "email", u.email, "email_verified", u.emailVerified, "docs_verified", false, "gender", u.gender,
                "phone", u.phone, "phone_verified", false, "receive_news", u.receiveNews, "receive_sms", u.receiveSms,
                "receive_notification", u.receiveNotification, "country", u.country, "country_name", Rest.countryName(u.country),
                "city", 0, "city_name", null, "currency", u.currency, "birthday", u.birthday, "activate", u.emailVerified,
                "password_is_set", u.password != null, "tutorial", u.tutorial, "coupons", List.of(), "free_deals", null,
                "blocked", false, "welcome_coupon", u.couponCode == null ? null
                        : J.obj("code", u.couponCode, "valid_to", u.couponValidTo, "points", List.of(J.obj("amount", 0, "bonus", WELCOME_BONUS))), "demo", false, "single_thread_trade", false, "first_account", "demo",
                "agree_risk", true, "hotkeys_enabled", false, "status_group", u.group(), "deposits_sum", u.depositsSum,
                "push_notification_categories", u.pushCategories);
    }
}
