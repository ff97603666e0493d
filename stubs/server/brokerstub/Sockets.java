// Stands in for the broker's server: the wss endpoints /socket/websocket (Phoenix), /quotes and /oracle.
package brokerstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


final class Sockets extends WebSocketServer {
    static final class Conn {
        final String kind; final Store.User user; final String token;
        final Set<String> rics = new LinkedHashSet<>(), topics = new LinkedHashSet<>();
        Conn(String kind, Store.User user, String token) { this.kind = kind; this.user = user; this.token = token; topics.add("phoenix"); }
    }

    private final BrokerServer broker;
    /** While a request is handled, its pushes wait here so that the phx_reply goes out first. */
    private List<Runnable> held;
    private final CountDownLatch started = new CountDownLatch(1);

    private final java.net.ServerSocket front;

    /** A plain WebSocket server on a free loopback port behind the TLS front of tls. */
    Sockets(BrokerServer broker, Tls tls) throws Exception {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.broker = broker;
        setReuseAddr(true);
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket server did not start");
        front = tls.front(getPort());
    }

    int wssPort() { return front.getLocalPort(); }

    void shutdown() throws Exception {
        front.close();
        stop(1000);
    }

    @Override public void onStart() { started.countDown(); }

    @Override
    public void onOpen(WebSocket ws, ClientHandshake hs) {
        String path = hs.getResourceDescriptor();
        synchronized (broker) {
            if (path.startsWith("/socket")) {
                Map<String, String> q = new HashMap<>();
                Rest.parseForm(path.contains("?") ? path.substring(path.indexOf('?') + 1) : "", q);
                String token = q.get("authtoken");
                Store.User u = broker.store.session(token);
                ws.setAttachment(new Conn("phoenix", u, token));
                if (u == null) {
                    ws.send(J.json(frame("phoenix", "unauthorized", J.obj(), null)));
                    ws.close(1000, "unauthorized");
                }
            } else if (path.startsWith("/quotes")) {
                ws.setAttachment(new Conn("quotes", null, null));
            } else if (path.startsWith("/oracle")) {
                ws.setAttachment(new Conn("oracle", null, null));
            } else {
                ws.close(1008, "unknown endpoint");
            }
        }
    }

    @Override public void onClose(WebSocket ws, int code, String reason, boolean remote) { }

    @Override public void onError(WebSocket ws, Exception e) { if (ws == null) e.printStackTrace(); }

    @Override
    public void onMessage(WebSocket ws, String text) {
        Conn c = ws.getAttachment();
        if (c == null) return;
        synchronized (broker) {
            try {
                if ("phoenix".equals(c.kind)) phoenix(ws, c, JsonParser.parseString(text).getAsJsonObject());
                else if ("quotes".equals(c.kind)) quotes(ws, c, text.trim());
                else oracle(ws, c, JsonParser.parseString(text).getAsJsonObject());
            } catch (RuntimeException e) {
                if (!(e instanceof J.ApiError)) e.printStackTrace();
            }
        }
    }

    static Map<String, Object> frame(String topic, String event, Object payload, JsonElement ref) {
        return J.obj("topic", topic, "event", event, "payload", payload, "ref", ref, "join_ref", null);
    }

    private void phoenix(WebSocket ws, Conn c, JsonObject f) {
        String topic = J.str(f, "topic"), event = J.str(f, "event");
        JsonElement ref = f.get("ref");
        JsonObject p = f.has("payload") && f.get("payload").isJsonObject() ? f.getAsJsonObject("payload") : new JsonObject();
        Object response = null;
        Deals.Deal created = null;
        Map<String, Object> reply;
        held = new ArrayList<>();
        try {
            if (c.user == null || broker.store.session(c.token) == null) throw J.unauthorized();
            Deals d = broker.deals;
            // Events are handled here whether or not the socket has joined their topic. Phoenix
            // itself answers a message on a topic the socket has not joined with an error reply
            // ("unmatched topic") and does not handle it.
            switch (event + "@" + topic) {
                case "create_deal@base": created = d.createOption(c.user, p); break;
                case "create@do": created = d.createDigital(c.user, p); break;
                case "create@cfd_zero_spread": created = d.createCfd(c.user, p); break;
                case "open@eds": created = d.createEds(c.user, p); break;
                case "close@do": d.closeDigital(c.user, J.str(p, "uuid")); break;
                case "close@cfd_zero_spread": d.closeCfd(c.user, J.str(p, "uuid")); break;
                case "close@eds": d.closeEds(c.user, J.str(p, "uuid")); break;
                case "close_all@cfd_zero_spread": d.closeAllCfd(c.user, J.str(p, "ric"), J.str(p, "deal_type")); break;
                case "update_limits@cfd_zero_spread": d.updateLimits(c.user, p); break;
                case "subscribe_tournament@base": tournament(p).watchers.add(c.user.id); break;
                case "unsubscribe_tournament@base": tournament(p).watchers.remove(c.user.id); break;
                default:
                    if ("phx_join".equals(event)) { c.topics.add(topic); response = J.obj(); }
                    else if ("phx_leave".equals(event)) c.topics.remove(topic);
                    else if ("heartbeat".equals(event) || "ping".equals(event)) response = J.obj("now", J.iso(broker.now()));
                    else throw J.err("event", "unknown_event");
            }
            if (created != null) {
                response = J.obj("uuid", created.id);
                broker.deals.announce(c.user, created);
            }
            if ("subscribe_tournament".equals(event)) broker.tournaments.changed(tournament(p));
            reply = J.obj("status", "ok", "response", response == null ? J.obj() : response);
        } catch (RuntimeException e) {
            J.ApiError err = e instanceof J.ApiError ? (J.ApiError) e : J.err("base", "invalid");
            if (err != e) e.printStackTrace();
            reply = J.obj("status", "error", "response", J.obj("reasons", err.errors));
        }
        List<Runnable> pushes = held;
        held = null;
        ws.send(J.json(frame(topic, "phx_reply", reply, ref)));
        pushes.forEach(Runnable::run);
    }

    private Tournaments.T tournament(JsonObject p) {
        Long id = J.num(p, "tournament_id");
        if (id == null) throw J.err("tournament_id", "blank");
        return broker.tournaments.require(id);
    }

    private void quotes(WebSocket ws, Conn c, String text) {
        if (text.startsWith("subscribe:") || text.startsWith("unsubscribe:")) {
            String ric = text.substring(text.indexOf(':') + 1);
            if (broker.market.asset(ric) == null) {
                ws.send(J.json(J.obj("success", false, "errors", new J.ApiError(422, "ric", "asset_not_found").errors)));
            } else if (text.startsWith("subscribe:")) {
                c.rics.add(ric);
                ws.send(J.json(J.ok(List.of(J.obj("action", "subscribe", "field", ric)))));
                ws.send(quoteMessage(ric, broker.nowSec()));
            } else {
                c.rics.remove(ric);
            }
        } else {
            ws.send(J.json(J.ok(List.of(J.obj("action", "pong")))));
        }
    }

    private void oracle(WebSocket ws, Conn c, JsonObject m) {
        String action = J.str(m, "action");
        JsonArray rics = m.has("rics") && m.get("rics").isJsonArray() ? m.getAsJsonArray("rics") : new JsonArray();
        for (JsonElement e : rics) {
            String ric = e.getAsString();
            if (broker.market.asset(ric) == null) continue;
            if ("subscribe".equals(action)) {
                c.rics.add(ric);
                ws.send(J.json(J.ok(List.of(J.obj("action", "subscribe", "field", ric, "asset", broker.market.channels(ric, broker.nowSec()))))));
            } else if ("unsubscribe".equals(action)) {
                c.rics.remove(ric);
            }
        }
        if ("ping".equals(action)) ws.send(J.json(J.ok(List.of(J.obj("action", "pong", "field", null, "asset", null)))));
    }

    private String quoteMessage(String ric, long sec) {
        return J.json(J.ok(List.of(J.obj("action", "assets", "field", ric, "assets", List.of(broker.market.quote(ric, sec))))));
    }

    /** While set, the quote feed sends nothing (a stalled price source); the sockets stay open. */
    volatile boolean quotesStalled;

    /** Each second: a quote per subscribed ric and the oracle's profit channels (only ric's quote when ric is set). */
    void tick(long sec, String only) {
        for (WebSocket ws : getConnections()) {
            Conn c = ws.getAttachment();
            if (c == null || !ws.isOpen()) continue;
            for (String ric : c.rics) {
                if ("quotes".equals(c.kind) && !quotesStalled && (only == null || only.equals(ric))) ws.send(quoteMessage(ric, sec));
                else if ("oracle".equals(c.kind) && only == null) ws.send(J.json(J.ok(List.of(J.obj("action", "profit", "field", ric, "asset", broker.market.channels(ric, sec))))));
            }
        }
    }

    /** Whether a phoenix socket of the user has joined the topic. */
    boolean joined(Store.User u, String topic) {
        for (WebSocket ws : getConnections()) {
            Conn c = ws.getAttachment();
            if (c != null && ws.isOpen() && "phoenix".equals(c.kind) && c.user != null && c.user.id == u.id && c.topics.contains(topic)) return true;
        }
        return false;
    }

    /** A server push on topic to every Phoenix connection of user u that joined it. */
    void push(Store.User u, String topic, String event, Object payload) {
        String text = null;
        for (WebSocket ws : getConnections()) {
            Conn c = ws.getAttachment();
            if (c == null || !ws.isOpen() || !"phoenix".equals(c.kind) || c.user == null || (u != null && c.user.id != u.id) || !c.topics.contains(topic)) continue;
            if (text == null) text = J.json(frame(topic, event, payload, null));
            String t = text;
            if (held != null) held.add(() -> ws.send(t)); else ws.send(t);
        }
    }

    void broadcast(String topic, String event, Object payload) { push(null, topic, event, payload); }

    /** Closes the Phoenix sockets of a signed-out session. */
    void dropSession(String token) {
        for (WebSocket ws : getConnections()) {
            Conn c = ws.getAttachment();
            if (c != null && "phoenix".equals(c.kind) && token.equals(c.token)) {
                ws.send(J.json(frame("phoenix", "unauthorized", J.obj(), null)));
                ws.close(1000, "signed out");
            }
        }
    }
}
