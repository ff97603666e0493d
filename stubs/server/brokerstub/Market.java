// Stands in for the broker's server: instruments, the seeded price walk per ric, quotes, candles, oracle channels.
package brokerstub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

final class Market {
    static final class Asset {
        final int id; final String ric, name, cfdTool; final long type; final int precision; final double base, vol;
        final boolean digital, eds;
        String closes = "24:00";
        Asset(int id, String ric, String name, long type, String cfdTool, int precision, double base, double vol, boolean digital, boolean eds) {
            this.id = id; this.ric = ric; this.name = name; this.type = type; this.cfdTool = cfdTool; this.precision = precision;
            this.base = base; this.vol = vol; this.digital = digital; this.eds = eds;
        }
    }

    static final String[] GROUPS = {"free", "standard", "gold", "vip"};
    static final long[] THRESHOLDS = {0, 50_000, 250_000, 1_000_000};
    static final List<Integer> MULTIPLIERS = List.of(10, 20, 50, 100);

    final Map<String, Asset> assets = new LinkedHashMap<>();
    private final long seed;
    private final long originMin;
    private final Map<String, double[]> anchors = new HashMap<>();
    private final Map<String, Integer> anchorCount = new HashMap<>();
    private final Map<String, Random> walkers = new HashMap<>();
    private final Map<String, TreeMap<Long, Double>> offsets = new HashMap<>();
    private final Map<String, Object[]> minuteCache = new HashMap<>();

    Market(long seed, long nowMillis) {
        this.seed = seed;
        this.originMin = nowMillis / 60_000 - 5 * 24 * 60;
        add(new Asset(1, "EURUSD", "EUR/USD", 1, "forex", 5, 1.0850, 0.0004, true, true));
        add(new Asset(2, "GBPUSD", "GBP/USD", 1, "forex", 5, 1.2700, 0.0005, true, true));
        add(new Asset(3, "USDJPY", "USD/JPY", 1, "forex", 3, 151.20, 0.0004, true, true));
        add(new Asset(4, "BTCUSD", "Bitcoin", 2, "cryptocurrency", 2, 42000, 0.0015, true, true));
        add(new Asset(5, "ETHUSD", "Ethereum", 2, "cryptocurrency", 2, 2300, 0.0018, false, true));
        add(new Asset(6, "XAUUSD", "Gold", 3, "commoditites", 2, 2030, 0.0006, false, false));
        add(new Asset(7, "AAPL", "Apple", 4, "stocks", 2, 185, 0.0008, false, false));
    }

    private void add(Asset a) { assets.put(a.ric, a); }

    Asset asset(String ric) { return ric == null ? null : assets.get(ric); }

    static int groupIndex(String group) {
        for (int i = 0; i < GROUPS.length; i++) if (GROUPS[i].equals(group)) return i;
        return 0;
    }

    static String groupFor(long depositsSum) {
        String g = GROUPS[0];
        for (int i = 0; i < GROUPS.length; i++) if (depositsSum >= THRESHOLDS[i]) g = GROUPS[i];
        return g;
    }

    static int paymentRate(Asset a, String group, boolean turbo) {
        return (turbo ? 78 : 82) + 2 * groupIndex(group) - (a.type == 2 ? 5 : 0);
    }

    /** Log-price anchor of minute m (counted from originMin), a random walk extended on demand. */
    private double anchor(String ric, int m) {
        double[] a = anchors.computeIfAbsent(ric, k -> new double[1024]);
        int n = anchorCount.getOrDefault(ric, 0);
        Random r = walkers.computeIfAbsent(ric, k -> new Random(seed ^ k.hashCode()));
        double vol = assets.get(ric).vol;
        while (n <= m) {
            if (n == a.length) { a = java.util.Arrays.copyOf(a, n * 2); anchors.put(ric, a); }
            a[n] = n == 0 ? 0 : a[n - 1] + r.nextGaussian() * vol;
            n++;
        }
        anchorCount.put(ric, n);
        return a[m];
    }

    /** The 60 per-second prices (without test offsets) of minute m: a Brownian bridge between two anchors. */
    private double[] minute(String ric, int m) {
        Object[] c = minuteCache.get(ric);
        if (c != null && (Integer) c[0] == m) return (double[]) c[1];
        Asset as = assets.get(ric);
        double a0 = anchor(ric, m), a1 = anchor(ric, m + 1);
        Random r = new Random(seed * 31 + ric.hashCode() * 1_000_003L + m);
        double[] w = new double[61];
        for (int k = 1; k <= 60; k++) w[k] = w[k - 1] + r.nextGaussian();
        double[] out = new double[60];
        double s = as.vol / Math.sqrt(60) * 0.8;
        for (int k = 0; k < 60; k++) {
            double log = a0 + (a1 - a0) * k / 60.0 + (w[k] - k / 60.0 * w[60]) * s;
            out[k] = as.base * Math.exp(log);
        }
        minuteCache.put(ric, new Object[]{m, out});
        return out;
    }

    /** The rate of ric at epoch second sec; the same function feeds quotes, candles and settlement. */
    synchronized double price(String ric, long sec) {
        Asset a = assets.get(ric);
        long m = Math.floorDiv(sec, 60) - originMin;
        if (m < 0) m = 0;
        double p = minute(ric, (int) m)[(int) Math.floorMod(sec, 60)];
        TreeMap<Long, Double> off = offsets.get(ric);
        Map.Entry<Long, Double> e = off == null ? null : off.floorEntry(sec);
        if (e != null) p += e.getValue();
        return round(p, a.precision);
    }

    static double round(double v, int precision) {
        double f = Math.pow(10, precision);
        return Math.round(v * f) / f;
    }

    /** Test hook: from second sec on, the walk is shifted so that its rate is exactly rate. */
    synchronized void pushQuote(String ric, double rate, long sec) {
        TreeMap<Long, Double> off = offsets.computeIfAbsent(ric, k -> new TreeMap<>());
        off.put(sec, 0.0);
        double raw = price(ric, sec);
        off.put(sec, rate - raw);
    }

    Map<String, Object> quote(String ric, long sec) {
        double p = price(ric, sec);
        return J.obj("ric", ric, "rate", p, "ask", p, "bid", p, "created_at", J.iso(sec * 1000), "precision", assets.get(ric).precision);
    }

    /** Candles of frameSec seconds covering [fromSec, fromSec + blockSec), cut at nowSec. */
    List<Map<String, Object>> candles(String ric, long fromSec, int frameSec, long blockSec, long nowSec) {
        List<Map<String, Object>> out = new ArrayList<>();
        long start = Math.max(fromSec - Math.floorMod(fromSec, frameSec), originMin * 60);
        long end = Math.min(fromSec + blockSec, nowSec + 1);
        for (long t = start; t < end; t += frameSec) {
            double o = price(ric, t), h = o, l = o, c = o;
            for (long s = t + 1; s < Math.min(t + frameSec, end); s++) {
                c = price(ric, s); h = Math.max(h, c); l = Math.min(l, c);
            }
            out.add(J.obj("created_at", J.iso(t * 1000), "open", o, "high", h, "low", l, "close", c));
        }
        return out;
    }

    /** EDS channel n (1 narrow .. 3 wide): the allowed move around the open rate and the profit per second in %. */
    static double channelRange(Asset a, double rate, int n) { return round(rate * 0.0003 * n, a.precision); }

    static double channelProfitPct(int n) { return round(0.3 / n, 3); }

    Map<String, Object> channels(String ric, long sec) {
        Asset a = assets.get(ric);
        double rate = price(ric, sec);
        Map<String, Object> ch = new LinkedHashMap<>();
        for (int n = 1; n <= 3; n++) ch.put(String.valueOf(n), J.obj("profit_pct", channelProfitPct(n), "range", channelRange(a, rate, n)));
        return J.obj("channels", ch, "rate", rate, "created_at", J.iso(sec * 1000), "state", a.eds ? "active" : "frozen", "ric", ric);
    }

    /** The v3/assets entry of one instrument, with payment rates of the given status group. */
    Map<String, Object> assetJson(Asset a, String group) {
        Map<String, Object> week = new LinkedHashMap<>();
        for (String d : new String[]{"mon", "tue", "wed", "thu", "fri", "sat", "sun"}) week.put(d, List.of(List.of("00:00", a.closes)));
        List<String> binTypes = List.of("demo", "real", "tournament"), types = List.of("demo", "real");
        Map<String, Object> tools = new LinkedHashMap<>();
        tools.put("option", J.obj("base_payment_rate_turbo", paymentRate(a, "free", true), "base_payment_rate_binary", paymentRate(a, "free", false),
                "payment_rate_turbo", paymentRate(a, group, true), "payment_rate_binary", paymentRate(a, group, false),
                "schedule", week, "enabled_account_types", binTypes));
        tools.put("cfd", J.obj("multipliers", MULTIPLIERS, "schedule", week, "trading_tool", a.cfdTool,
                "cfd_commission_schedule", List.of(), "enabled_account_types", types));
        if (a.digital) tools.put("do", J.obj("schedule", week, "min_riskless_profit_rate", 10, "max_riskless_profit_rate", 60,
                "min_riskful_profit_rate", 70, "max_riskful_profit_rate", 400, "smn", Math.pow(10, -a.precision + 0.5) / a.base,
                "strikes_count", 3, "user_close", true, "user_close_profit_rate", 50, "user_close_max_safe", 30,
                "enabled_account_types", types, "coefficient_schedule", List.of()));
        if (a.eds) tools.put("eds", J.obj("schedule", week, "coefficient_schedule", List.of(), "enabled_account_types", types));
        return J.obj("id", a.id, "name", a.name, "ric", a.ric, "type", a.type, "sort", a.id, "active", true, "icon", null,
                "daily", false, "trading_tools_settings", tools);
    }
}
