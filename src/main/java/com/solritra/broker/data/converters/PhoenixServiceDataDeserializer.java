/*
 * Turns one Phoenix channel message, a JSON object with topic, ref, event and payload keys, into a
 * one-entry map from a PhoenixBaseResponse header to the typed payload. The topic string goes
 * through Topic.createNewTopic, and a topic it rejects makes the whole result null. The payload
 * class depends on the event: opened and closed on DO or EDS topics have their own deal classes,
 * and every other event is looked up in EVENT_TO_STRUCT. An event missing from the table keeps its
 * header but gets a null payload.
 */
package com.solritra.broker.data.converters;

import com.solritra.broker.data.types.CanceledCfdDeal;
import com.solritra.broker.data.types.DealBin;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.data.types.DealDigital;
import com.solritra.broker.data.types.DealEds;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.data.types.Tournament;
import com.solritra.broker.data.types.TournamentPresent;
import com.solritra.broker.data.types.TournamentUser;
import com.solritra.broker.data.types.v3.asset.AssetNetwork;
import com.solritra.broker.data.websockets.phoenix.response.BalanceWebServiceData;
import com.solritra.broker.data.websockets.phoenix.response.CloseDealBatchWebServiceData;
import com.solritra.broker.data.websockets.phoenix.response.CloseDealDigitalBatchWebServiceData;
import com.solritra.broker.data.websockets.phoenix.response.CouponsWebServiceData;
import com.solritra.broker.data.websockets.phoenix.response.FreeDealsWebServiceData;
import com.solritra.broker.data.websockets.phoenix.response.MajorityOpinionWebServiceData;
import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseReplyPayload;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseResponse;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixCurrencyUpdatedEvent;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixLeaderBoardUpdateEvent;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData;
import com.solritra.broker.data.websockets.phoenix.response.SyncTimeWebServiceData;
import com.solritra.broker.data.websockets.phoenix.topic.Topic;
import com.solritra.broker.data.websockets.phoenix.topic.TopicType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PhoenixServiceDataDeserializer implements JsonDeserializer<Map<PhoenixBaseResponse, PhoenixWebServiceData>> {
    private static final String FIELD_TOPIC = "topic";
    private static final String FIELD_PAYLOAD = "payload";
    private static final String FIELD_EVENT = "event";
    private static final String FIELD_REF = "ref";
    private static final String FIELD_JOIN_REF = "join_ref";
    // Maps event strings that come from a channel to Gson classes
    private static final HashMap<String, Class<? extends PhoenixWebServiceData>> EVENT_TO_STRUCT = new HashMap<String, Class<? extends PhoenixWebServiceData>>() {{
        // Several events share a class: authorized and change_balance both map to
        // BalanceWebServiceData, and profile_changed and confirm_email both map to Profile.
        put("authorized", BalanceWebServiceData.class);
        put("deal_created", DealBin.class);
        // On DO and EDS topics these two entries are never reached, because deserialize checks the
        // topic type first and picks DealDigital or DealEds.
        put("opened", DealCfd.class);
        put("closed", DealCfd.class);
        put("batch_closed", CloseDealDigitalBatchWebServiceData.class);
        put("close_deal_batch", CloseDealBatchWebServiceData.class);
        put("majority_opinion", MajorityOpinionWebServiceData.class);
        put("asset_changed", AssetNetwork.class);
        put("free_deals", FreeDealsWebServiceData.class);
        put("change_balance", BalanceWebServiceData.class);
        put("profile_changed", Profile.class);
        put("confirm_email", Profile.class);
        put("coupons", CouponsWebServiceData.class);
        put("payment", PaymentWebServiceData.class);
        put("sync_time", SyncTimeWebServiceData.class);
        put("phx_reply", PhoenixBaseReplyPayload.class);
        put("currency_updated", PhoenixCurrencyUpdatedEvent.class);
        put("canceled", CanceledCfdDeal.class);
        put("deal_updated", DealCfd.class);
        put("finish_tournament", Tournament.class);
        put("tournament_prize", TournamentPresent.class);
        put("update_tournament_position", TournamentUser.class);
        put("update_leaderboard", PhoenixLeaderBoardUpdateEvent.class);
    }};

    @Override
    public Map<PhoenixBaseResponse, PhoenixWebServiceData> deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // Anything other than a JSON object, JSON null included, gives a null map instead of an
        // exception, so callers must handle null.
        if (json.isJsonNull() || !json.isJsonObject()) {
            return null;
        }

        final JsonObject jsonObject = json.getAsJsonObject();
        // The topic, ref and event keys must be present: JsonObject.get returns null for an absent
        // key, and the chained call would then throw.
        Topic topic = Topic.createNewTopic(jsonObject.get(FIELD_TOPIC).getAsString());
        if (topic == null) {
            return null;
        }
        Map<PhoenixBaseResponse, PhoenixWebServiceData> result = new HashMap<>();
        // A JSON null ref becomes a null Long, for example "ref": null gives null and "ref": 12
        // gives 12.
        Long ref = jsonObject.get(FIELD_REF).isJsonNull() ? null : jsonObject.get(FIELD_REF).getAsLong();
        String event = jsonObject.get(FIELD_EVENT).getAsString();
        PhoenixBaseResponse phoenixResponse = new PhoenixBaseResponse(topic, ref, event);

        // For example, event closed on a DO topic is read as DealDigital, on an EDS topic as
        // DealEds, and on any other topic as DealCfd through the table.
        if (TopicType.DO == topic.getTopicType()
                && ("opened".equals(event) || "closed".equals(event))) {
            result.put(phoenixResponse, context.deserialize(jsonObject.get(FIELD_PAYLOAD), DealDigital.class));
        } else if (TopicType.EDS == topic.getTopicType()
                && ("opened".equals(event) || "closed".equals(event))) {
            result.put(phoenixResponse, context.deserialize(jsonObject.get(FIELD_PAYLOAD), DealEds.class));
        } else {
            final Class<? extends PhoenixWebServiceData> aClass = EVENT_TO_STRUCT.get(event);
            // An unlisted event still adds its header to the map, with a null value, so the caller
            // can see the topic and event even when no payload type exists.
            result.put(phoenixResponse, aClass != null ? context.deserialize(jsonObject.get(FIELD_PAYLOAD), aClass) : null);
        }
        // A non-null result always holds exactly one entry.
        return result;
    }
}
