/*
 * Wraps PhoenixSocketClient so callers can work with trading and topic requests: each send method
 * builds a request object and passes it, with an ActionListener, to the client. The client calls
 * that listener back once, when a reply with the same ref arrives. Server events without a ref
 * come back through socketCallbacks, and dispatchToListeners routes them to listeners registered
 * per action in listenersByAction, filtered by topic type. Connection events go separately to the
 * connectionListeners list. connect must run first, and it needs a non-null auth token, because
 * the client sends on the WebSocket that connect stores.
 */
package com.solritra.broker.websockets.phoenix;

import android.util.Log;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener;
import com.solritra.broker.data.websockets.phoenix.request.ClosedEdsDealPhoenixRequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixAuthRequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCloseDealCfdRequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCloseDealsCfdByRicRequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixClosedDealDORequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCreateDealBinRequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCreateDealCfdRequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCreateDealDORequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixCreateDealEdsRequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixJoinTopicRequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixPingRequest;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixUpdateLimitsRequest;
import com.solritra.broker.data.websockets.phoenix.request.TournamentSubscriptionPhoenixRequest;
import com.solritra.broker.data.websockets.phoenix.request.TournamentUnsubscriptionPhoenixRequest;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData;
import com.solritra.broker.data.websockets.phoenix.topic.Topic;
import com.solritra.broker.data.websockets.phoenix.topic.TopicType;
import com.solritra.broker.helpers.TokenProvider;
import com.solritra.broker.helpers.TranslationHelper;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.network.socket.AbstractSocketClient;
import com.solritra.broker.network.socket.ConnectionListener;
import com.solritra.broker.network.socket.SocketDataListener;
import com.solritra.broker.trading.EndpointConfig;
import com.solritra.broker.trading.ProfileManager;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Request;

public class PhoenixService extends AbstractSocketClient {

    /**
     * Adapter the socket client calls back; PhoenixSocketClient posts every one of these calls
     * through UiThread.post rather than calling them on the socket thread.
     */
    private SocketDataListener socketCallbacks = new SocketDataListener() {
        @Override
        public void onOpened() {
            Logger.log(Log.DEBUG, PhoenixService.class, "connected");
            // Connection listeners are told first. Then listeners registered for the "authorized"
            // action get onAction with null data, because a null topic type makes
            // dispatchToListeners match on the action name alone, so such a listener must accept
            // null.
            for (ConnectionListener eventsListener : connectionListeners) {
                setActive(true);
                eventsListener.onConnected();
            }
            // notify listeners waiting for the "authorized" action
            dispatchToListeners(null, "authorized",
                    null);
        }

        @Override
        public void onData(TopicType topicType, String action, PhoenixWebServiceData data) {
            // Only frames without a ref arrive here, carrying the event name and the topic type
            // read from the frame; see dispatchToListeners for the match rule.
            dispatchToListeners(topicType, action, data);
        }

        @Override
        public void onFailure(Throwable throwable)
        {
            // getMessage may be null, which logs as "error: null"; the listeners still receive the
            // full throwable.
            String error = throwable.getMessage();
            Logger.log(Log.DEBUG, PhoenixService.class, "error: " + error);
            for (ConnectionListener eventsListener : connectionListeners) {
                eventsListener.onError(throwable);
            }
        }

        @Override
        public void onClosed(int code, String reason) {
            Logger.log(Log.DEBUG, PhoenixService.class, "disconnected:  " + code + " "
                    + reason);
            for (ConnectionListener eventsListener : connectionListeners) {
                eventsListener.onDisconnected(code, reason);
            }
        }
    };

    private PhoenixSocketClient socketClient;
    private EndpointConfig endpointConfig;
    private ProfileManager authTokenProvider;
    private TokenProvider deviceInfoProvider;
    private TranslationHelper translationHelper;
    /**
     * Copy-on-write, so a listener can add or remove listeners from inside a callback without
     * disturbing the loop that is calling it.
     */
    private final CopyOnWriteArrayList<ConnectionListener> connectionListeners;
    /**
     * Keyed by ActionListener.getAction(), with one set per action name. A set is created on the
     * first registration for its action and stays in the map, possibly empty, after its last
     * listener is unregistered.
     */
    private final HashMap<String, CopyOnWriteArraySet<ActionListener>> listenersByAction =
            new HashMap<>();

    /**
     * Injects this service's TranslationHelper into the listener and returns the same instance, so
     * a listener can be wrapped inline, as in registerListener(withTranslation(l)).
     */
    public ActionListener withTranslation(ActionListener actionListener)
    {
        actionListener.setTranslationHelper(translationHelper);
        return actionListener;
    }

    public PhoenixService(PhoenixSocketClient socketClient,
                          TranslationHelper translationHelper,
                          EndpointConfig endpointConfig,
                          ProfileManager authTokenProvider,
                          TokenProvider deviceInfoProvider) {
        this.translationHelper = translationHelper;
        this.socketClient = socketClient;
        this.endpointConfig = endpointConfig;
        this.authTokenProvider = authTokenProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.connectionListeners = new CopyOnWriteArrayList<>();
        // setListener overwrites the client's single data listener, so the service built last on a
        // client is the one that receives its callbacks.
        this.socketClient.setListener(socketCallbacks);
    }

    public void sendClosedEdsDeal(final String dealId,
                                  ActionListener actionListener) {
        ClosedEdsDealPhoenixRequest closedEdsDealRequest =
                new ClosedEdsDealPhoenixRequest(dealId);
        // sendRequest parks the listener under this request's ref, so it receives only the reply
        // to this request and none of the broadcast events.
        socketClient.sendRequest(closedEdsDealRequest, actionListener);
    }

    /**
     * Same body as sendCreateDealBin; both pass the request the caller built straight through.
     */
    public void sendCreateDealBinAsync(PhoenixCreateDealBinRequest createDealBinAsyncRequest,
                                       ActionListener actionListener) {
        socketClient.sendRequest(createDealBinAsyncRequest, actionListener);
    }

    @Override
    public void connect() {
        // With a null token nothing is opened and no listener is notified, so callers waiting for
        // onConnected get no callback at all.
        String authToken = authTokenProvider.getAuthToken();
        if(authToken != null) {
            Logger.log(Log.DEBUG, PhoenixService.class,
                    "PhoenixSocketClient: before connect");
            // The auth request is never sent as a message; it only supplies the path appended to
            // endpointConfig.getWsUrl() for the WebSocket handshake.
            PhoenixAuthRequest authRequest = new PhoenixAuthRequest(authToken,
                    "android",
                    deviceInfoProvider.getToken(), String.valueOf(446));
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(endpointConfig.getWsUrl() + authRequest.getUrlForAuthAndConnect());
            Request httpRequest = requestBuilder.build();
            // The client's state decides the outcome: it opens a socket, replays onOpened if
            // already connected, or does nothing while an attempt is pending.
            socketClient.connect(httpRequest);
        }
    }

    public void sendClosedDealDO(final String dealId,
                                 ActionListener actionListener) {
        PhoenixClosedDealDORequest closeDealDoRequest =
                new PhoenixClosedDealDORequest(dealId);
        socketClient.sendRequest(closeDealDoRequest, actionListener);
    }

    /**
     * Removal is by identity within the set for the listener's current getAction(). If that name
     * changed since registration, the listener stays registered; an unknown action is a no-op.
     */
    public void unregisterListener(ActionListener actionListener) {
        final CopyOnWriteArraySet<ActionListener> actionListeners =
                listenersByAction.get(actionListener.getAction());
        if (actionListeners != null) {
            for (ActionListener item : actionListeners) {
                if (item != null && actionListener == item) {
                    actionListeners.remove(item);
                    break;
                }
            }
        }
    }

    public void sendTournamentUnsubscription(long tournamentSubscriptionId,
                                             ActionListener actionListener) {
        TournamentUnsubscriptionPhoenixRequest tournamentUnsubscribeRequest =
                new TournamentUnsubscriptionPhoenixRequest(tournamentSubscriptionId);
        socketClient.sendRequest(tournamentUnsubscribeRequest, actionListener);
    }

    /**
     * The ping names the topic only by its type name; the reply reaches actionListener through the
     * ref match.
     */
    public void sendPing(Topic topic,
                         ActionListener actionListener) {
        PhoenixPingRequest pingRequest =
                new PhoenixPingRequest(topic.getTopicTypeName());
        socketClient.sendRequest(pingRequest, actionListener);
    }

    @Override
    public void disconnect() {
        Logger.log(Log.DEBUG, PhoenixSocketClient.class, "stop client ");
        // Only the client is told to disconnect; connection listeners learn of it through the
        // onClosed callback the client posts.
        if (socketClient != null) {
            socketClient.disconnect();
        }
    }

    public void sendCreateDealBin(PhoenixCreateDealBinRequest createDealBinAsyncRequest,
                                  ActionListener actionListener) {
        socketClient.sendRequest(createDealBinAsyncRequest, actionListener);
    }

    public void sendCreateDealDO(PhoenixCreateDealDORequest createDealDORequest,
                                 ActionListener actionListener) {
        socketClient.sendRequest(createDealDORequest, actionListener);
    }

    /**
     * The constructor takes the arguments in a different order from this method: topic name, ric,
     * trend, profileId, ccy, offset, stopLossOffset, takeProfitOffset. The topic is fixed to
     * TopicType.CFD.
     */
    public void sendCreateDealCfd(Long profileId, Integer offset,
                                  String ric, DealBase.Trend trend,
                                  String ccy, Integer stopLossOffset,
                                  Integer takeProfitOffset, ActionListener actionListener) {
        PhoenixCreateDealCfdRequest createDealCfdRequest =
                new PhoenixCreateDealCfdRequest(TopicType.CFD.toString(), ric, trend, profileId,
                        ccy, offset, stopLossOffset, takeProfitOffset);
        socketClient.sendRequest(createDealCfdRequest, actionListener);
    }

    public void sendCreateDealEds(String ric, String ccy,
                                  Long srcAccountId, Integer offset,
                                  ActionListener actionListener) {
        // The topic is fixed to TopicType.EDS, and the arguments are reordered as topic, ric, ccy,
        // srcAccountId, offset.
        PhoenixCreateDealEdsRequest createDealRequest =
                new PhoenixCreateDealEdsRequest(TopicType.EDS.toString(), ric, ccy,
                        srcAccountId, offset);
        socketClient.sendRequest(createDealRequest, actionListener);
    }

    public void sendUpdateLimits(String dealId, String ccy,
                                 Integer limit, Integer stop,
                                 ActionListener actionListener) {
        PhoenixUpdateLimitsRequest updateLimitsRequest =
                new PhoenixUpdateLimitsRequest(dealId, ccy, limit, stop);
        socketClient.sendRequest(updateLimitsRequest, actionListener);
    }

    public void sendCloseDealCfd(final String dealId,
                                 ActionListener actionListener) {
        PhoenixCloseDealCfdRequest closeDealCfdRequest =
                new PhoenixCloseDealCfdRequest(dealId);
        socketClient.sendRequest(closeDealCfdRequest, actionListener);
    }

    public void sendCloseDealsCfdByRic(String ric,
                               String ccy,
                                       ActionListener actionListener) {
        // Keyed by ric and ccy, unlike sendCloseDealCfd, which takes one deal id.
        PhoenixCloseDealsCfdByRicRequest closeDealsCfdByRicRequest
                = new PhoenixCloseDealsCfdByRicRequest(ric, ccy);
        socketClient.sendRequest(closeDealsCfdByRicRequest, actionListener);
    }

    public void sendJoinTopic(Topic topic,
                              ActionListener actionListener) {
        // Only the join reply reaches actionListener. Later frames for the topic carry no ref, so
        // they reach only listeners registered through registerListener.
        PhoenixJoinTopicRequest joinTopicPhoenixRequest =
                new PhoenixJoinTopicRequest(topic.getTopicTypeName());
        socketClient.sendRequest(joinTopicPhoenixRequest, actionListener);
    }

    public void sendTournamentSubscription(long tournamentSubscriptionId,
                                           ActionListener actionListener) {
        TournamentSubscriptionPhoenixRequest tournamentSubscriptionPhoenixRequest =
                new TournamentSubscriptionPhoenixRequest(tournamentSubscriptionId);
        socketClient.sendRequest(tournamentSubscriptionPhoenixRequest, actionListener);
    }

    /**
     * Adds a listener to the service. Use this method if you want to listen to connection
     * events. A listener that is already added is not added again.
     *
     * @param connectionListener the event listener to receive dispatched callbacks
     */
    @Override
    public void addListener(final ConnectionListener connectionListener) {
        // contains compares with equals, so a distinct listener that is equal to one already in
        // the list is skipped as well.
        if (!connectionListeners.contains(connectionListener)) {
            connectionListeners.add(connectionListener);
        }
    }

    /**
     * Registers a listener for a given action. When the service receives data on this action,
     * this listener will be notified.
     *
     * @param actionListener The listener that wants to receive callbacks through the service
     */
    public void registerListener(final ActionListener actionListener) {
        // check records whether this exact instance is already in the set for its action. A
        // missing set is created first, so the add below never meets null. Example: registering A
        // for "price" twice creates the set and adds A, then finds A and skips.
        boolean check = false;
        final CopyOnWriteArraySet<ActionListener> actionListeners =
                listenersByAction.get(actionListener.getAction());
        if (actionListeners != null) {
            for (final ActionListener item : actionListeners) {
                if (actionListener == item) {
                    check = true;
                    break;
                }
            }
        } else {
            listenersByAction.put(actionListener.getAction(), new CopyOnWriteArraySet<>());
        }
        if (!check) {
            listenersByAction.get(actionListener.getAction()).add(actionListener);
        }
    }

    /**
     * Because && binds tighter than ||, the test reads as (topicType given and the item's topic
     * type equals it) or (no topicType and the action names match). Example: an "update" event on
     * CFD reaches listeners under "update" whose getTopicType() is CFD and skips one whose type is
     * EDS. With no topic type, every listener in the set matches, since the set is keyed by that
     * same action.
     */
    private void dispatchToListeners(TopicType topicType, String action,
                                     PhoenixWebServiceData PhoenixWebServiceData) {
        final CopyOnWriteArraySet<ActionListener> actionListeners =
                listenersByAction.get(action);
        if (actionListeners != null) {
            for (final ActionListener item : actionListeners) {
                if(topicType !=null && Objects.equals(item.getTopicType(), topicType) ||
                        topicType == null && action.equals(item.getAction()))
                    item.onAction(PhoenixWebServiceData);
            }
        }
    }
}
